// Compose ui's DelegatingNode (a modifier node that hands on to its delegates), under the shrunk
// name AppUtils uses.
package node

typealias DelegatingElement = androidx.compose.ui.node.DelegatingNode
