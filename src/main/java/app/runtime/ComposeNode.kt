package app.runtime

/** Compose ui's modifier node that reads composition locals where it is attached. */
typealias ComposeNode = androidx.compose.ui.node.CompositionLocalConsumerModifierNode
