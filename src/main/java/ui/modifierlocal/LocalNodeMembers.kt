@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:JvmName("LocalNodeMembers")

// Compose ui's Kotlin-internal members that the modifier-local walks (ModifierLocalTracker,
// ModifierLocalConsumer) read; Java reaches them only through these.
package ui.modifierlocal

import androidx.compose.ui.Modifier
import androidx.compose.ui.modifier.ModifierLocal
import androidx.compose.ui.modifier.ModifierLocalMap
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeChain

/** The next node in [node]'s chain (towards the tail). */
fun child(node: Modifier.Node): Modifier.Node? = node.child

/** The previous node in [node]'s chain (towards the head). */
fun parent(node: Modifier.Node): Modifier.Node? = node.parent

/** The node kinds [node] is (Modifier.Node.kindSet). */
fun kindSet(node: Modifier.Node): Int = node.kindSet

/** The kinds of [node] and every node after it in the chain. */
fun aggregateChildKindSet(node: Modifier.Node): Int = node.aggregateChildKindSet

/** The first of [node]'s delegates. */
fun delegate(node: DelegatingNode): Modifier.Node? = node.delegate

/** [node]'s modifier node chain. */
fun nodes(node: LayoutNode): NodeChain = node.nodes

/** The layout node [node] is a child of; null at the root. */
fun parentNode(node: LayoutNode): LayoutNode? = node.parent

fun head(chain: NodeChain): Modifier.Node = chain.head

fun tail(chain: NodeChain): Modifier.Node = chain.tail

/** What [key] gives when no provider above the reader provides it. */
fun defaultFactory(key: ModifierLocal<*>): () -> Any? = key.defaultFactory

/** Whether [map] provides [key]. */
fun provides(map: ModifierLocalMap, key: ModifierLocal<*>): Boolean = map.contains(key)

/** The value [map] provides for [key]. */
fun provided(map: ModifierLocalMap, key: ModifierLocal<*>): Any? = map[key]
