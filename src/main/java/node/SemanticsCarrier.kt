// Compose ui's SemanticsModifierNode, under the shrunk name AppUtils looks for in a node chain.
package node

typealias SemanticsCarrier = androidx.compose.ui.node.SemanticsModifierNode
