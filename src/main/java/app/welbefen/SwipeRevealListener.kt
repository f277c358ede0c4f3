package app.welbefen

import app.ui.binding.IconRowBindingBase
import android.view.MotionEvent
import android.view.View
import app.list.ActivityDelegate
import androidx.recyclerview.widget.RecyclerView.ViewHolder as RecyclerViewHolder
import app.scripting.AppContext
import android.support.v4.media.session.a_2

/**
 * Swipe-to-reveal handling for a list row.
 *
 * The row's container follows horizontal drags. On release it snaps fully open when it was
 * dragged past a threshold, otherwise it animates back to origin. A release close to the
 * touch-down point counts as a click on the container.
 */
class SwipeRevealListener(
    val binding: IconRowBindingBase,
    val callback: ActivityDelegate
) : RecyclerViewHolder(binding.root), View.OnTouchListener {
    val revealWidth = binding.root.context.resources.getDimension(2131166311)
    /**
     * With revealWidth 100px this is -25px: a closed row dragged further left than that snaps open
     * on release.
     */
    private val snapOpenThreshold = -revealWidth * 0.25f
    /**
     * With revealWidth 100px this is -175px. A fully open row sits at -200px, so dragging it back
     * right by more than 25px closes it.
     */
    private val fullSwipeThreshold = -revealWidth * 1.75f
    private var downRawX = 0f
    private var startOffset = 0f
    private var wasOpen = false
    /**
     * A release whose horizontal distance from touch-down falls inside these bounds, taken from
     * a_2.h with -1 and 1, counts as a tap.
     */
    private val allowedTapRange = a_2.h(AppContext.context, -1)..a_2.h(AppContext.context, 1)


    init {
        binding.container.setOnTouchListener(this)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                // Keeping the offset relative to the finger lets a drag resume from the current
                // position without a jump. From -200 with touch-down at 500, moving to 520 gives
                // -180.
                startOffset = v.translationX - event.rawX
                // Any leftward translation counts as open, not just the fully open position.
                wasOpen = v.translationX < 0f
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // Clamped so the row never moves right of its origin or past the fully open
                // position.
                v.translationX = (event.rawX + startOffset).coerceIn(-2 * revealWidth, 0f)
                return true
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // A cancelled gesture never clicks but still snaps.
                if (event.action == MotionEvent.ACTION_UP) {
                    val deltaX = event.rawX - downRawX
                    if (deltaX in allowedTapRange) {
                        binding.container.isPressed = true
                        binding.container.performClick()
                    }
                }

                // This snap runs even after a tap, so a tap on a partly dragged row also settles
                // it.
                if (wasOpen) {
                    // Was already open — stay open if still past threshold, close otherwise
                    if (v.translationX < fullSwipeThreshold) slideOpenFully() else resetPosition(true)
                } else {
                    // Was closed — snap open if past threshold, snap back otherwise
                    if (v.translationX < snapOpenThreshold) slideOpenFully() else resetPosition(true)
                }
                binding.container.isPressed = false
                return true
            }
        }
        // Other actions are not consumed.
        return false
    }

    fun resetPosition(animated: Boolean) {
        if (animated) {
            binding.container.animate().translationX(0f).setDuration(250).start()
        } else {
            binding.container.translationX = 0f
        }
    }

    companion object {
        @JvmStatic
        fun SwipeRevealListener.slideOpenFully() {
            // Same offset as the drag clamp in onTouch, so the fully open and maximally dragged
            // positions match.
            binding.container.animate().translationX(-2 * revealWidth).setDuration(250).start()
        }
    }
}
