@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

// The Compose ui node members that AppUtils' node walks call under other names.
package app.util3

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.semantics.SemanticsConfiguration
import node.LayoutTreeNode

/** The node kinds this node is (Modifier.Node.kindSet). */
val Modifier.Node.kinds: Int get() = kindSet

/** The kinds of this node and every node after it in the chain (aggregateChildKindSet). */
val Modifier.Node.aggregateKinds: Int get() = aggregateChildKindSet

/** The head of this node's delegates (DelegatingNode.delegate). */
val DelegatingNode.firstDelegate: Modifier.Node? get() = delegate

fun LayoutTreeNode.parent(): LayoutTreeNode? = parent

/** The node's collapsed semantics; null when it has none. */
fun LayoutTreeNode.configuration(): SemanticsConfiguration? = semanticsConfiguration

fun SemanticsModifierNode.mergesDescendants(): Boolean = shouldMergeDescendantSemantics
