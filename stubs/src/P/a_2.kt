// Stands in for Compose material-ripple's Android ripple instance (the interaction side of an
// Android ripple node), whose state the served library keeps private: the host view the ripple is
// drawn for and its container, the node's size and look, the ripple shown now and the state layer.
package P

import android.view.View
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color

class a_2(
    /** The view the node is drawn in. */
    @JvmField val r: View,
    /** Whether the ripple stays inside the node. */
    @JvmField val n: Boolean,
    /** The ripple's radius in pixels, or null for the default. */
    @JvmField val w: Int?,
    @JvmField val p: State<Color>,
    @JvmField val q: State<RippleAlpha>,
    /** Called when the ripple needs drawing again. */
    @JvmField val x: () -> Unit,
) {
    @JvmField var s: A_2? = null

    /** The node's size, once measured. */
    var v: Size = Size.Zero

    /** The host view of the ripple shown now. */
    @JvmField val t: MutableState<t_2?> = mutableStateOf(null)

    @JvmField val m = F.C(n) { q.value }
}
