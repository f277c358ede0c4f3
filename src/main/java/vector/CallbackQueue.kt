@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

// Compose runtime's MutableVector of modifier nodes: the stack AppUtils keeps while it walks a
// node's delegates, under the shrunk name it uses.
package vector

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier

typealias CallbackQueue = MutableVector<Modifier.Node>

/** An empty stack over the given backing array. */
fun CallbackQueue(content: Array<Modifier.Node?>): CallbackQueue = MutableVector(content, 0)
