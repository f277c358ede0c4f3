package scopes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** Runs a block in its own coroutine scope (kotlinx.coroutines' coroutineScope under this name). */
object Scopes {
    suspend fun <R> runScope(block: suspend CoroutineScope.() -> R): R = coroutineScope(block)
}
