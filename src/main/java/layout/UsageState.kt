@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package layout

/** How a parent uses a child layout node (Compose ui's LayoutNode.UsageByParent). */
typealias UsageState = androidx.compose.ui.node.LayoutNode.UsageByParent
