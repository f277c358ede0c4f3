@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package composition

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaImpl

/** Compose runtime's composable lambda of a block (ComposableLambdaImpl(key, tracked, block)), in the argument order the app's singletons pass. */
class ComposableBlock(block: Any, key: Int, tracked: Boolean) : ComposableLambda by ComposableLambdaImpl(key, tracked, block)
