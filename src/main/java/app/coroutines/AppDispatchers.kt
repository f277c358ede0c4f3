package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The dispatchers the app's loaders run their work on. */
object AppDispatchers {
    val io: CoroutineDispatcher get() = Dispatchers.IO
}

/** Runs [block] on [context] and hands back its result. */
suspend fun <T> runOn(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)
