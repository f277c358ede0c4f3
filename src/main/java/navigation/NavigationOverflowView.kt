/*
 * Builds a vertical list overlay of pages that can slide itself out of view. The constructor
 * inflates the layout into this view, configures the recycler with a fixed size, a vertical layout
 * manager and spacing decoration, and wires a click on the divider. setPages installs an adapter
 * that shares the TabWidget listener given to the constructor. hideWithAnimation fades the divider
 * and slides the list container down, then hands the starting values to HideAnimatorListener.
 */
package navigation

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.datefilter.ClickDispatcher as ViewClickDispatcher
import app.decoration.GridSpacingDecoration
import app.nav.SelectionListAdapter as PageListAdapter
import pages.PageConfig
import app.tabs.TabWidget
import app.ui.binding.RecyclerBindingBase
import com.salesforce.easdk.impl.ui.widgets.navigation.overflow.OverrideAutoMeasureLayoutManager

class NavigationOverflowView : LinearLayout {

    val binding: RecyclerBindingBase
    val listener: TabWidget

    constructor(context: Context, listener: TabWidget) : super(context) {
        this.listener = listener

        // Inflating with attachToRoot true makes the inflated layout a child of this view, so the
        // view is complete once construction ends.
        binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            2131558708,
            this,
            true
        ) as RecyclerBindingBase
        binding.recyclerView.apply {
            setHasFixedSize(true)
            val layoutManager = OverrideAutoMeasureLayoutManager(RecyclerView.VERTICAL)
            this.layoutManager = layoutManager
            addItemDecoration(
                GridSpacingDecoration(
                    context,
                    layoutManager.orientation,
                    this@NavigationOverflowView.resources.getDimension(2131166247)
                        .toInt(),
                    this@NavigationOverflowView.resources.getDimension(2131166247).toInt(),
                    true
                )
            )
        }

        binding.divider.setOnClickListener(ViewClickDispatcher(this, 26))
    }

    fun setPages(list: List<PageConfig>) {
        // Each call replaces the whole adapter, so the list is rebuilt from the new pages rather
        // than updated in place.
        binding.recyclerView.adapter = PageListAdapter(
            list,
            listener
        )
    }

    /**
     * The animation starts from the views' current translation and alpha, not from fixed values.
     * The container slides down by its own height: a 400 px tall container at translationY 0 ends
     * at 400, which puts its top where its bottom was.
     */
    fun hideWithAnimation(dashboardLayout: CoordinatorLayout) {
        val translationY = binding.listContainer.translationY
        val alpha = binding.divider.alpha
        val divider = ObjectAnimator.ofFloat(binding.divider, ALPHA, alpha, 0f)
        val translation =
            ObjectAnimator.ofFloat(binding.listContainer, TRANSLATION_Y, translationY, binding.listContainer.height.toFloat())
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(divider, translation)
        animatorSet.duration = 250L
        animatorSet.start()
        animatorSet.addListener(
            HideAnimatorListener(
                this,
                dashboardLayout,
                translationY,
                alpha
            )
        )
    }
}
