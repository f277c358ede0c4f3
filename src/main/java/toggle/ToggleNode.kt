package toggle

/**
 * The switch thumb's layout node (material3's ThumbNode, private to its file), reached through the
 * layout modifier node interface that it implements.
 */
typealias ToggleNode = androidx.compose.ui.node.LayoutModifierNode
