@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE")

// Stands in for Compose ui's ModifierLocalManager's consumer search as the lambdas call it: the
// served Compose keeps it private, so it is held here under the name the lambdas call. (The lists
// of inserted and removed providers are ui.modifierlocal.ModifierLocalTracker's.)
package locals

import androidx.compose.ui.Modifier
import androidx.compose.ui.modifier.ModifierLocal
import androidx.compose.ui.modifier.ModifierLocalConsumer
import androidx.compose.ui.modifier.ModifierLocalModifierNode
import androidx.compose.ui.node.BackwardsCompatNode
import androidx.compose.ui.node.visitSubtreeIf

class LocalManager {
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
