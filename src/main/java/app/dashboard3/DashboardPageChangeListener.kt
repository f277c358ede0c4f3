package app.dashboard3

import android.content.Context
import androidx.viewpager.widget.ViewPager
import app.featureflags.PrefsWrapper
import app.onboarding.OnBoardingPrefs
import app.settings2.PrefsRegistry
import com.salesforce.easdk.impl.ui.dashboard.DashboardPageView
import dashboard.widget.TextWidgetView

/**
 * Updates the dashboard once a page of its ViewPager has settled.
 * Works together with [DashboardPageLayoutListener] when the root view is not laid out yet.
 */
class DashboardPageChangeListener(private val dashboardPageView: DashboardPageView,
                                  private val context: Context) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
        // Do nothing...
    }

    /**
     * A zero pixel offset means the page has settled, so presenters and onboarding are not updated
     * on every intermediate scroll frame.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Only act once scrolling has finished.
        if (positionOffsetPixels == 0) {
            // Let the presenters know that a new page has been selected
            dashboardPageView.let { view ->
                view.presenters?.updateOverflowPages(position, view.pageDetails)
                view.presenters?.findTruncatedWidget()?.let { widget ->
                    // Show onboarding for the current widget page, if any
                    (widget.widgetViews[widget.currentPage] as TextWidgetView?)
                        ?.let { pageView ->
                            val sharedPreferences = PrefsRegistry.getContextHolder().context
                                .getSharedPreferences("on_boarding", Context.MODE_PRIVATE)
                            // Onboarding state lives in its own private "on_boarding" preferences
                            // file.
                            val onBoarding = OnBoardingPrefs(
                                PrefsWrapper(sharedPreferences, 1),
                                PrefsRegistry.getUserPrefs()
                            )
                            onBoarding.showIfNeeded(context, pageView, view.binding.pageContainer.measuredWidth)
                        }
                }
                val currentRootView = view.currentRootView
                // Selects right away only if the root view is laid out and no new layout is
                // pending. Otherwise DashboardPageLayoutListener selects after layout. A null root
                // view selects nothing.
                if (currentRootView?.isLaidOut == true
                        && !currentRootView.isLayoutRequested) {
                    view.dashboardPageViewListener?.selectPage(position)
                } else if (currentRootView != null) {
                    // Wait until the root view's layout completes before selecting the page
                    val newLayoutListener = DashboardPageLayoutListener(view, position)
                    currentRootView.addOnLayoutChangeListener(newLayoutListener)
                }
            }
        }
    }

    override fun onPageSelected(position: Int) {
        // Do nothing...
    }
}
