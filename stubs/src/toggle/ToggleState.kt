// Stands in for the state object behind a toggle whose click flips it; the served libraries hold
// no public class for it, so the flag is held here under the name the lambdas call.
package toggle

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class ToggleState {
    /** Whether the toggle is on (a Boolean). */
    @JvmField
    val checked: MutableState<Any?> = mutableStateOf(false)
}
