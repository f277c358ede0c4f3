@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package node

import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.Owner
import androidx.compose.ui.node.requireOwner as requireNodeOwner

/** Compose ui's owner lookup for a modifier node (DelegatableNode.requireOwner, Kotlin-internal there). */
internal object NodeOwners {
    fun requireOwner(node: DelegatableNode): Owner = node.requireNodeOwner()
}
