package navigation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * Ends the hide animation of the pages overflow: the view leaves [dashboardLayout], and its list
 * and divider get back the translation and alpha they had before, ready to be shown again.
 */
class HideAnimatorListener(
    private val view: NavigationOverflowView,
    private val dashboardLayout: CoordinatorLayout,
    private val translationY: Float,
    private val alpha: Float,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        dashboardLayout.removeView(view)
        view.binding.listContainer.translationY = translationY
        view.binding.divider.alpha = alpha
    }
}
