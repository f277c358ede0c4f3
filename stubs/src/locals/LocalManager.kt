@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE")

// Stands in for Compose ui's ModifierLocalManager as the lambdas read it: the served Compose keeps
// its lists of inserted and removed providers and its consumer search private, so they are held
// here under the names the lambdas call.
package locals

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.modifier.ModifierLocal
import androidx.compose.ui.modifier.ModifierLocalConsumer
import androidx.compose.ui.modifier.ModifierLocalModifierNode
import androidx.compose.ui.node.BackwardsCompatNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.visitSubtreeIf

class LocalManager {
    /** Set while an update pass is queued. */
    @JvmField
    var invalidateScheduled = false

    /** Layout nodes whose chain gained a provider, and the key each provides (same index). */
    @JvmField
    val insertedNodes = MutableVector<Any?>(arrayOfNulls<LayoutNode>(16), 0)

    @JvmField
    val insertedKeys = MutableVector<Any?>(arrayOfNulls<ModifierLocal<*>>(16), 0)

    /** Provider nodes removed, and the key each provided (same index). */
    @JvmField
    val removedNodes = MutableVector<Any?>(arrayOfNulls<BackwardsCompatNode>(16), 0)

    @JvmField
    val removedKeys = MutableVector<Any?>(arrayOfNulls<ModifierLocal<*>>(16), 0)

    companion object {
        /**
         * Adds to [consumers] every consumer node below [node] that read [key]; a branch stops at a
         * node that provides [key] itself.
         */
        @JvmStatic
        fun collectConsumers(node: Modifier.Node, key: ModifierLocal<*>, consumers: HashSet<BackwardsCompatNode>) {
            node.visitSubtreeIf(LOCALS, false) { child ->
                if (child is BackwardsCompatNode && child.element is ModifierLocalConsumer && key in child.readValues) {
                    consumers.add(child)
                }
                !(child as ModifierLocalModifierNode).providedValues.contains(key)
            }
        }

        /** Kind bit of nodes that provide or read modifier locals. */
        private const val LOCALS = 0x20
    }
}
