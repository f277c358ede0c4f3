/*
 * Adapts input requests to focus handling for one ContentRoot, with mode choosing the behaviour.
 * Mode 0 answers input-mode requests. Mode 1 maps a key event to a focus move, tries the Compose
 * focus owner first, and for directions 1 and 2 looks for an Android view outside the root. Any
 * other mode runs a function on the root's handler thread.
 */
package app.dispatch

import android.os.Looper
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import focus.FocusMove
import focus.FocusUtils
import graphics.RectConversion
import input.InputModeValue
import keycodes.KeyCodeMapper
import keys.KeyInput
import keys.KeyTable
import util.KeyEvents

class FocusKeyLambda(val view: ContentRoot, val mode: Int) : Function1<Any, Any> {
    override fun invoke(p: Any): Any {
        val root = view
        return when (mode) {
            // Input mode 1 reports touch mode. Input mode 2 requests focus from touch only when in
            // touch mode and otherwise returns true. Any other value returns false.
            0 -> { val inputMode = (p as InputModeValue).value; when { inputMode == 1 -> root.isInTouchMode; inputMode == 2 -> { if (root.isInTouchMode) root.requestFocusFromTouch() else true } ; else -> false } }
            1 -> {
                val event = (p as KeyInput).nativeEvent
                val key = KeyCodeMapper.toKey(event.keyCode)
                // Tab maps to 1, or 2 with Shift. Right is 4, left is 3, up or page up is 5, down
                // or page down is 6, center or enter is 7, and back or escape is 8. Any other key
                // yields null, which means not handled.
                val move = if (KeyTable.equal(key, KeyTable.TAB)) FocusMove(if (event.isShiftPressed) 2 else 1) else if (KeyTable.equal(key, KeyTable.DIRECTION_RIGHT)) FocusMove(4) else if (KeyTable.equal(key, KeyTable.DIRECTION_LEFT)) FocusMove(3) else if (KeyTable.equal(key, KeyTable.DIRECTION_UP) || KeyTable.equal(key, KeyTable.PAGE_UP)) FocusMove(5) else if (KeyTable.equal(key, KeyTable.DIRECTION_DOWN) || KeyTable.equal(key, KeyTable.PAGE_DOWN)) FocusMove(6) else if (KeyTable.equal(key, KeyTable.DIRECTION_CENTER) || KeyTable.equal(key, KeyTable.ENTER) || KeyTable.equal(key, KeyTable.NUMPAD_ENTER)) FocusMove(7) else if (KeyTable.equal(key, KeyTable.BACK) || KeyTable.equal(key, KeyTable.ESCAPE)) FocusMove(8) else null
                // Only events whose KeyEvents type is 2 are acted on; other events and unmapped
                // keys return false.
                val handled = if (move != null && KeyEvents.type(event) == 2) {
                    val bounds = root.focusedBounds()
                    val focusOwner = root.getFocusOwner() as androidx.compose.ui.focus.a_2
                    val direction = move.value
                    val moved = focusOwner.c(direction, bounds, DirectionLambda(move, 11))
                    // A null result from the focus owner counts as handled. Only directions 1 and
                    // 2 go on to search outside the root; any other direction returns false.
                    if (moved ?: true) { true } else if (direction == 1 || direction == 2) {
                        val androidDirection = FocusUtils.toAndroidDirection(direction) ?: throw IllegalStateException("Invalid focus direction")
                        val focusDirection = androidDirection.toInt()
                        val rect = (if (bounds != null) RectConversion.toAndroidRect(bounds) else null) ?: throw IllegalStateException("Invalid rect")
                        // Look for the next focusable view outside of this root
                        var next: View? = root
                        // Each pass asks FocusFinder for the next view after the last candidate.
                        // Candidates nested inside root restart the search from that candidate.
                        // The loop ends on a null result, on root itself, or on the first view
                        // outside root.
                        search@ while (next != null) {
                            next = FocusFinder.getInstance().findNextFocus(root.rootView as ViewGroup, next, focusDirection)
                            if (next == null) continue
                            if (next == root) break
                            var parent: ViewParent? = next.parent
                            while (parent != null) {
                                if (parent === root) continue@search
                                parent = parent.parent
                            }
                            break
                        }
                        // Wrapping around to root means no focusable view exists outside it.
                        if (next == root) next = null
                        if (next != null && FocusUtils.moveFocus(next, focusDirection, rect)) return true
                        // If the focus owner's a call returns false, the key is reported as
                        // handled without a further move.
                        if (!(root.getFocusOwner() as androidx.compose.ui.focus.a_2).a(direction, false, false)) return true
                        (root.getFocusOwner() as androidx.compose.ui.focus.a_2).c(direction, null, DirectionLambda(move, 10)) ?: true
                    } else { false }
                } else { false }
                handled
            }
            else -> {
                val function = p as Function0<*>
                val handler = root.handler
                // The function runs inline when already on the handler's looper and is posted
                // otherwise. With a null handler, the comparison holds only on a thread with no
                // looper, where the function runs inline; elsewhere the safe-call post does
                // nothing.
                if (handler?.looper == Looper.myLooper()) { function.invoke() } else { root.handler?.post(ClearKeyLambdaTask(0, function)) }
                Unit
            }
        }
    }
}
