package com.salesforce.easdk.impl.ui.dashboard

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil as BindingInflater
import app.dashboard3.DashboardPageChangeListener
import app.dashboard3.DashboardPageViewListener
import app.dashboard3.SparsePagerAdapter
import app.dashboard3.WidgetHost
import app.dashboard3.WidgetRegistry
import app.datefilter.CallbackDispatcher
import app.dispatch.DispatchRunnable
import app.ui.binding.ImagePagerBinding
import app.util3.AppUtils
import app.widget.TileStyle
import app.widget.WidgetBinding as WidgetPresenter
import app.work.ImageLoadTask
import app.transition.TransitionHolder
import app.widget.TooltipDragListener
import com.google.android.material.datepicker.h_2
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.bridge.runtime.runtime2.layout.DashboardLayoutManager
import pages.PageConfig as PageDetail
import com.salesforce.easdk.impl.data.Dashboard
import com.salesforce.easdk.impl.network.ImageFetcher
import explorer.ui.ExplorerFlowData
import home.assets.LayoutChangeListener
import java.util.Collections
import ui.transition.animation.PageTransitionType
import ui.transition.animation.AnimationState
import ui.transition.animation.ResizeAnimatorListener
import ui.transition.animation.TransitionEndListener
import ui.transition.animation.TransitionGroup
import ui.transition.animation.ScrollOffset

/**
 * FrameLayout that holds a pager of scrollable page containers and a background image view, and
 * receives fetched background images as an ImageFetcher listener.
 */
class DashboardPageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_INDEX) :
    FrameLayout(context, attrs, defStyleAttr), ImageFetcher.Listener {

    companion object {
        const val DEFAULT_INDEX: Int = 0
        private const val DURATION_MOVING = 300L
    }

    @JvmField
    internal val binding: ImagePagerBinding
    internal var presenters: WidgetRegistry? = null
    private var layoutManager: DashboardLayoutManager? = null
    private var dashboardStyle: TileStyle? = null
    private var useStyleBackground: Boolean = false

    var dashboardPageViewListener: DashboardPageViewListener? = null

    /**
     * Starts as SINGLE_PAGE and is recomputed on every bindDashboard call; navigateToPage returns
     * before using it until a layout manager is bound.
     */
    private var pageTransitionType: PageTransitionType

    internal var pageDetails: List<PageDetail> = emptyList()

    private val bitmapCache = h_2(16)
    /**
     * Keyed by page index, 0 until pageCount. The same array backs the pager adapter and is handed
     * to the layout manager, which places widgets into these containers.
     */
    private val pageViews: SparseArray<View> = SparseArray()

    val currentPage: Int
        get() = binding.viewPager.currentItem

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = BindingInflater.inflate(layoutInflater, R.layout.explorer_dashboard_with_image, this, true)
        pageTransitionType = PageTransitionType.SINGLE_PAGE

        binding.pageIndicator.apply {
            setFillColor(context.getColor(R.color.wave_demo_component_primary_r13))
            setRadius(resources.getDimension(R.dimen.two_x))
        }

        binding.viewPager.b(DashboardPageChangeListener(this, context))
    }

    /**
     * Setup various [DashboardPageView] parameters.
     *
     * @param pageCount Number of pages to show in the [ViewPager]
     * @param startingPage Index of which page to start showing from
     * @param userActionListener Handles touch and scroll events for the dashboard pages
     * @param setBackgroundColor True if you want to use the dashboard style's background color
     */
    fun setupPages(pageCount: Int, startingPage: Int, userActionListener: WidgetHost, setBackgroundColor: Boolean) {
        // Cleared so that a second setup replaces the old pages instead of leaving containers past
        // the new page count.
        pageViews.clear()
        useStyleBackground = setBackgroundColor
        for (page in 0 until pageCount) {
            val pageContainer: NestedScrollView =
                View.inflate(context, R.layout.explorer_dashboard_nested_scroll_view_page, null) as NestedScrollView
            pageContainer.setOnTouchListener(TooltipDragListener(userActionListener, 4))
            pageContainer.setOnScrollChangeListener(CallbackDispatcher(userActionListener, 29))
            // navigateToPage builds the same "page_N" string to name the target page of a
            // transition.
            pageContainer.tag = "page_$page"
            pageViews.put(page, pageContainer)
        }
        binding.viewPager.adapter = SparsePagerAdapter(pageViews)
        // The adapter is set first, so the pager has pages to select.
        binding.viewPager.setCurrentItem(startingPage)
        binding.pageIndicator.setViewPager(binding.viewPager)
    }

    /**
     * This is called whenever a dashboard is loaded. It will initialize the [DashboardLayoutManager] used by
     * [DashboardPageView] to layout the page, and present widget data. If a dashboard style is set, this method
     * will attempt to use that style and apply the background color/image if it exists.
     *
     * @param dashboardLayoutManager The [DashboardLayoutManager] that the [DashboardPageView] will be bound with
     * @param presenters The presenters of the dashboard's widgets
     * @param pageIndex The page index to set the [ViewPager] to after the dashboard
     *        has finished binding to the data
     * @param dashboard A dashboard object that will be parsed by the [DashboardPageView] to determine if it needs
     *        to apply a dashboard style
     */
    internal fun bindDashboard(
        dashboardLayoutManager: DashboardLayoutManager,
        presenters: WidgetRegistry,
        pageIndex: Int,
        dashboard: Dashboard
    ) {
        this.presenters = presenters
        this.layoutManager = dashboardLayoutManager
        // Lays widgets into the containers created by setupPages, so setupPages must run before
        // this call or there is nothing to lay out into.
        // Every page is a NestedScrollView, so the pages are the ViewGroups the layout manager fills.
        @Suppress("UNCHECKED_CAST")
        dashboardLayoutManager.layout(pageViews as SparseArray<ViewGroup>, presenters)

        // Position the pager at the requested page index if not already there
        if (binding.viewPager.currentItem != pageIndex) {
            binding.viewPager.setCurrentItem(pageIndex)
        }

        // Apply the dashboard style of this layout, if there is one
        dashboardStyle = dashboard.getDashboardStyle(dashboardLayoutManager.layoutName)
        dashboardStyle?.let { tileStyle ->
            if (useStyleBackground && tileStyle.hasBackgroundColor()) {
                setBackgroundColor(tileStyle.getBackgroundColor())
            }
            if (tileStyle.image != null) {
                val view = binding.imageView
                // Until the image view is laid out, its width and height are not final. The fetch
                // is deferred to a layout-change listener so that requestSize gets real
                // dimensions.
                if (!view.isLaidOut || view.isLayoutRequested) {
                    view.addOnLayoutChangeListener(LayoutChangeListener(tileStyle, this, 3))
                } else {
                    val url = tileStyle.image?.qualifiedName
                    // A null or empty image name skips the fetch.
                    if (url != null && url.length > 0) {
                        ImageFetcher.load(url).fitWith(tileStyle.fit).requestSize(view.width, view.height)
                            .into(this)
                    }
                }
            }
        }
        pageDetails = dashboardLayoutManager.pageDetails
        // Reset all widget presenters before they are bound again
        for (widget in presenters.widgets) {
            (widget as WidgetPresenter).reset()
        }
        presenters.updateOverflowPages(pageIndex, pageDetails)
        // Determine how the dashboard moves between its pages; only carousels can be swiped
        pageTransitionType =
            PageTransitionType.getPageTransitionType(
                dashboardLayoutManager.pageDetails,
                Collections.unmodifiableList(presenters.widgets)
            )
        val isCarousel = pageTransitionType == PageTransitionType.CAROUSEL

        // Only a carousel can be swiped. Other transition types change page only through
        // navigateToPage.
        binding.viewPager.setTouchEnabled(isCarousel)
        binding.pageIndicator.visibility = if (isCarousel) View.VISIBLE else View.GONE

    }


    /**
     * Navigate to a page in the dashboard based on its name, using the dashboard's page transition type
     *
     * @param pageName The name of the page to navigate to
     */
    fun navigateToPage(pageName: String) {
        val manager = layoutManager ?: return
        val pageIndex = manager.getPageIndex(pageName)

        // if the desired index is our current index we are already done
        if (pageIndex == currentPage) {
            return
        }
        // An index outside the created pages is ignored rather than passed to the pager.
        if (pageIndex < 0 || pageIndex >= pageViews.size()) {
            return
        }

        when (pageTransitionType) {
            PageTransitionType.CAROUSEL -> binding.viewPager.currentItem = pageIndex
            PageTransitionType.DYNAMIC -> {
                // With no container for the current page there is nothing to animate, so no
                // transition happens.
                val pageGroup: ViewGroup = pageViews[currentPage] as? ViewGroup ?: return
                // Create TransitionGroup object to store source and target page index
                TransitionGroup(currentPage, pageIndex).apply {
                    val sourceWidgets = manager.getWidgetLayoutForPage(firstIndex)
                    val targetWidgets = manager.getWidgetLayoutForPage(lastIndex)
                    // Construct Animator(s) based on source & target page widget layouts

                    // Clear out previous prepared animators to avoid unintended animation playback
                    animators.clear()

                    // Search for defined property animators for the current transition
                    val animatorList = mutableListOf<Animator>()
                    for (sourceWidget in sourceWidgets) {
                        // The list is reused for every widget. Clearing it keeps each widget's set
                        // limited to its own animators.
                        animatorList.clear()

                        val widgetId = sourceWidget.widgetId

                        // Widgets are matched across pages by widgetId. The same id is later used
                        // as the view tag to find the child to animate.
                        val targetStyle = targetWidgets.find { it.widgetId == widgetId }
                        // Determine the corresponding widget layout of target page
                        if (targetStyle != null) {
                            // Create animator(s) (X/Y pair as one) based on widget style attributes
                            if (sourceWidget.getX() != targetStyle.getX() ||
                                sourceWidget.getY() != targetStyle.getY()
                            ) {
                                val xAnimator = ObjectAnimator().apply {
                                    setFloatValues(sourceWidget.getX().toFloat(), targetStyle.getX().toFloat())
                                    setPropertyName("X")
                                }
                                val yAnimator = ObjectAnimator().apply {
                                    setFloatValues(sourceWidget.getY().toFloat(), targetStyle.getY().toFloat())
                                    setPropertyName("Y")
                                }
                                animatorList.add(AnimatorSet().apply {
                                    playTogether(xAnimator, yAnimator)
                                    duration = DURATION_MOVING
                                })
                            }
                            if (sourceWidget.getWidth() != targetStyle.getWidth() ||
                                sourceWidget.getHeight() != targetStyle.getHeight()
                            ) {
                                // Create animator(s) (height/width pair as one) based on widget style attributes
                                val widthAnimator = ObjectAnimator().apply {
                                    // These animators have no property name. The size values reach
                                    // the view only through the update listeners.
                                    setIntValues(sourceWidget.getWidth(), targetStyle.getWidth())
                                    addUpdateListener(ResizeAnimatorListener(1))
                                }
                                val heightAnimator = ObjectAnimator().apply {
                                    setIntValues(sourceWidget.getHeight(), targetStyle.getHeight())
                                    addUpdateListener(ResizeAnimatorListener(0))
                                }
                                animatorList.add(AnimatorSet().apply {
                                    playTogether(widthAnimator, heightAnimator)
                                    duration = DURATION_MOVING
                                })
                            }
                        } else {
                            // The widget's target layout is not on target page - create fadeOut animator
                            animatorList.add(ObjectAnimator().apply {
                                // A widget missing from the target page fades from fully opaque to
                                // fully transparent.
                                setFloatValues(1f, 0f)
                                setPropertyName("alpha")
                                duration = DURATION_MOVING
                            })
                        }
                        // Take all processed animator(s) & create set based on all animator(s) of a widget
                        if (animatorList.isNotEmpty()) {
                            val animatorSet = AnimatorSet().apply {
                                playTogether(animatorList)
                            }
                            animators[widgetId] = animatorSet
                        }
                    }

                    state = AnimationState.NOT_READY

                    // Calculate the maximum height of target page layout and record
                    // Maximum height is the VERTICAL pixel of the lowest point of widget(s)
                    counter = 0
                    for (targetWidget in targetWidgets) {
                        val bottom = targetWidget.getY() + targetWidget.getHeight()
                        if (bottom > counter) {
                            counter = bottom
                        }
                    }

                    for (addedAnimator in animators) {
                        // Animators target views on the current (source) page, looked up by widget
                        // id tag.
                        val childView = AppUtils.findViewByTag(pageGroup, addedAnimator.key)
                        childView?.let {
                            addedAnimator.value.setTarget(it)
                        }
                    }

                    // Prepare page scrolling animator
                    val currentY = pageGroup.scrollY
                    val maxVisibleY = pageGroup.height
                    // For example, with counter 800 and a page height of 600, maxContentY is 200.
                    // A page scrolled to 350 animates back to 200, so the view does not rest below
                    // the target content.
                    val maxContentY = counter - maxVisibleY
                    // Prepare AnimatorSet and playTogether() later - scroll to the bottom of widget(s)
                    val scrollAnimator =
                        if (currentY > maxContentY) ObjectAnimator.ofInt(pageGroup,
                            "scrollY", maxContentY).apply {
                            duration = DURATION_MOVING
                        }
                        else null

                    scrollAnimator?.let {
                        // Stored in the same map as the widget animators, so it plays in the same
                        // set.
                        animators["source_page_scroll"] = scrollAnimator
                    }

                    state = AnimationState.INITIAL

                    val flowData = ExplorerFlowData(
                        pageGroup,
                        "page_$pageIndex", this
                    )
                    (flowData.scrollOffset as ScrollOffset).run {
                        scrollX = pageGroup.scrollX
                        scrollY = pageGroup.scrollY
                    }
                    val inflationHelper = TransitionHolder(pageIndex, this@DashboardPageView, flowData)
                    val transitionSet = AnimatorSet()
                    transitionSet.playTogether(animators.values)
                    // The interpolator is applied to every child animation in the set.
                    transitionSet.interpolator = DecelerateInterpolator()
                    transitionSet.addListener(TransitionEndListener(this, inflationHelper, transitionSet, 0))

                    // Posted to the main looper, so the set starts in a later main-thread message
                    // after this call returns.
                    Handler(Looper.getMainLooper()).post(DispatchRunnable(transitionSet, 9))
                }
            }
            PageTransitionType.SINGLE_PAGE -> {
                // Only reached when the index differs from the current page and is in range.
                // Callers must not request another page of a single-page dashboard.
                throw UnsupportedOperationException("Cannot navigate to page:$pageIndex when PageTransitionType is SINGLE_PAGE")
            }
        }

    }

    /**
     * Returns the first child of the current page container, or null if the page or that child is
     * not a ViewGroup.
     */
    fun getCurrentRootView(): ViewGroup? {
        val scrollingPage = pageViews[currentPage] as? ViewGroup
        val rootViews = scrollingPage?.getChildAt(DEFAULT_INDEX)
        return if (rootViews is ViewGroup) rootViews
        else null
    }

    /**
     * The image is shown only if a dashboard style is set. Applying it is posted to the image
     * view.
     */
    override fun onImageReceived(url: String, bitmapDrawable: BitmapDrawable) = with(binding.imageView) {
        val style = dashboardStyle
        if (style != null && bitmapDrawable != null) {
            visibility = View.VISIBLE
            post(ImageLoadTask(bitmapCache, this, style, bitmapDrawable, this@DashboardPageView, 1))
        }
    }
}

/** The style that the grid layout called [layoutName] sets, null when it sets none. */
private fun Dashboard.getDashboardStyle(layoutName: String?): TileStyle? =
    getGridLayout(layoutName).path("style").takeIf { it.isObject }?.let { TileStyle().apply { applyJson(it) } }
