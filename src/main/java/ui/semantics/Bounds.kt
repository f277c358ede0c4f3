// Compose ui's SemanticsNode, under the shrunk name AppUtils.buildLayoutNode makes.
package ui.semantics

typealias Bounds = androidx.compose.ui.semantics.SemanticsNode
