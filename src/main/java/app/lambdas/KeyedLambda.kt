package app.lambdas

import kotlin.jvm.internal.Lambda
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

/**
 * One-argument lambda that writes [key] into a node's semantics; [id] selects the variant.
 */
class KeyedLambda(
    @JvmField val key: String,
    @JvmField val id: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * Variants 0, 2 and the default set the description plus the image role; variant 1 sets only
     * the description. p1 must be a SemanticsPropertyReceiver.
     */
    override fun invoke(p1: Any?) {
        when (id) {
            0 -> {
                val config = p1 as SemanticsPropertyReceiver
                config.contentDescription = key
                config.role = Role.Image
            }
            1 -> (p1 as SemanticsPropertyReceiver).contentDescription = key
            2 -> {
                val config = p1 as SemanticsPropertyReceiver
                config.contentDescription = key
                config.role = Role.Image
            }
            else -> {
                val config = p1 as SemanticsPropertyReceiver
                config.contentDescription = key
                config.role = Role.Image
            }
        }
    }
}
