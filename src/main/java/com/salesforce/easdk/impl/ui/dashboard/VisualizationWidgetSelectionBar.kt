/*
 * A horizontal bar that shows up to four action buttons for a selected widget. bindPresenter sets
 * each button's click handler and visibility from the presenter, a shared preference and
 * RecordActionManager. It then slides the bar in from below, but only when at least one button
 * ends up visible. hide() slides it back down. hide() and bindPresenter share the isHidden flag,
 * so a bind that arrives during or after a hide cancels that hide and shows the bar again.
 */
package com.salesforce.easdk.impl.ui.dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil as BindingInflater
import compat.ContextCompatHelper
import app.dashboard.DashboardTask
import app.dashboard3.SelectionBarClickListener
import app.dashboard3.SelectionBarClickListener2
import app.selection.ClearAction
import app.selection.EventType
import app.selection.FlowAction
import app.selection.InteractionWidget
import app.selection.NavigateAction
import app.selection.NoOpListener
import app.ui.binding.AlphaTextBinding
import app.widget.BaseWidget
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.data.recordaction.RecordActionManager
import sdk.bootstrap.AnalyticsSdk

class VisualizationWidgetSelectionBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_INDEX
) : LinearLayout(context, attrs, defStyleAttr) {
    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    internal val binding: AlphaTextBinding = BindingInflater.inflate(
        LayoutInflater.from(context),
        R.layout.tcrm_dashboard_widget_selection_bar, this, true
    )
    /**
     * Set to true as soon as the hide animation starts, not when it ends, so bindPresenter can
     * tell that a hide is in progress.
     */
    private var isHidden: Boolean = false
    /** The hide animation's end clears the flag under this name. */
    var shown by this::isHidden
    private val interpolator = DecelerateInterpolator()
    /**
     * The downward offset the bar slides to when hiding and starts from when showing.
     */
    private val hiddenTranslationY: Float = resources.getDimension(R.dimen.two_x5)
    /**
     * Used both to reset every button to GONE and to count the visible buttons afterwards.
     */
    private val allButtons: List<View> by lazy { listOf(binding.firstText, binding.secondText, binding.thirdText, binding.fourthText) }

    init {
        orientation = LinearLayout.HORIZONTAL
        background = ContextCompatHelper.getDrawable(context, R.drawable.explorer_widget_selection_bar_background)
        elevation = resources.getDimensionPixelSize(R.dimen.one_x).toFloat()
        // The bar starts out GONE and only becomes visible through bindPresenter.
        visibility = View.GONE
    }

    fun hide() {
        // Both checks make repeated calls, or calls on a bar that is not visible, do nothing
        // instead of restarting the animation.
        if (!isHidden && this.visibility == View.VISIBLE) {
            // Resets the offset so the slide always starts from the fully shown position.
            translationY = 0f
            isHidden = true

            animate()
                .setInterpolator(interpolator)
                .setDuration(250)
                .translationY(hiddenTranslationY)
                .withEndAction(DashboardTask(this, 9))
                .start()
        }
    }

    fun bindPresenter(presenter: BaseWidget) {
        // Resets every button first, so buttons from a previously bound presenter do not stay
        // visible.
        allButtons.forEach { it.visibility = View.GONE }
        // Clear Button
        binding.thirdText.setOnClickListener(SelectionBarClickListener(presenter, 0))
        // Record action Button
        binding.fourthText.setOnClickListener(SelectionBarClickListener(presenter, 1))
        // Button that is only shown when enabled in the app preferences
        binding.secondText.setOnClickListener(SelectionBarClickListener2(presenter, this, 0))
        // Set the visibility of the selection bar Clear action button.
        binding.thirdText.visibility = if (presenter.canClearSelection()) View.VISIBLE else View.GONE
        // The Clear button can be visible but disabled at the same time.
        binding.thirdText.isEnabled = !presenter.isClearDisabled
        // Set the visibility of the preference controlled selection bar action button.
        binding.secondText.visibility = if (context.getSharedPreferences(context.packageName + "_preferences",
                Context.MODE_PRIVATE).getBoolean(
                context.getString(R.string.show_request_preference), false)
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.fourthText.visibility = if (RecordActionManager.hasAction()) View.VISIBLE else View.GONE
        binding.fourthText.isEnabled = RecordActionManager.isOpenButtonEnabled()
        // Throws ClassCastException if the presenter is not an InteractionWidget.
        val eventType = (presenter as InteractionWidget).interactionParams?.eventType
        if (eventType == EventType.Click || presenter.hasInteractions()) {
            // Show the interaction info button

            binding.firstText.setOnClickListener(SelectionBarClickListener2(presenter, this, 1))
            binding.firstText.visibility = View.VISIBLE

            // The first matching branch wins; for example, two actions of any type give the
            // multiple-interactions text. With no actions at all, first() throws
            // NoSuchElementException.
            val interactionString = when {
                presenter.actions.size > 1 -> {
                    AnalyticsSdk.getContext().getString(R.string.selection_bar_multiple_interactions)
                }

                presenter.actions.first() is NoOpListener -> {
                    AnalyticsSdk.getContext().getString(R.string.selection_bar_disabled_interaction)
                }

                presenter.actions.first() is NavigateAction -> {
                    AnalyticsSdk.getContext().getString(R.string.selection_bar_navigation_interaction)
                }

                presenter.actions.first() is FlowAction -> {
                    AnalyticsSdk.getContext().getString(R.string.selection_bar_flow_interaction)
                }

                presenter.actions.first() is ClearAction -> {
                    AnalyticsSdk.getContext().getString(R.string.selection_bar_action_interaction)
                }

                else -> {
                    // A single action of any other type ends the bind with an exception.
                    throw NoWhenBranchMatchedException()
                }
            }

            // An empty resource string hides the button instead of showing a blank label.
            if (interactionString != "") {
                binding.firstText.text = interactionString
            } else {
                binding.firstText.visibility = View.GONE
            }
        } else {
            binding.firstText.visibility = View.GONE
        }
        val visibleButtons = allButtons.count { it.visibility == View.VISIBLE }
        // With nothing to show, the bar is removed from layout without animating.
        if (visibleButtons == 0) {
            this.visibility = View.GONE
            return
        }
        // Cancelling a pending hide means its end action never runs, because ViewPropertyAnimator
        // calls end actions only when an animation ends normally.
        if (this.visibility != View.VISIBLE || isHidden) {
            isHidden = false
            this.animate().cancel()
            // Jumps to the hidden offset so the bar slides up into view from below.
            translationY = hiddenTranslationY
            this.visibility = View.VISIBLE

            // Animate to visibility
            this.animate()
                .setInterpolator(interpolator)
                .setDuration(250)
                .translationY(0f)
                .start()
        }
        // A polite live region lets accessibility services announce changes to the bar without
        // interrupting speech.
        accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_POLITE
    }
}
