// Compose ui's modifier node (Modifier.Node), under the shrunk name AppUtils walks a node chain by.
package modifier

typealias LayoutOwner = androidx.compose.ui.Modifier.Node
