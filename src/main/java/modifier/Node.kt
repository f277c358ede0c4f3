package modifier

/** Compose ui's modifier node, under the name the lambdas use. */
typealias Node = androidx.compose.ui.Modifier.Node
