package S8

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/** kotlinx.coroutines' top-level functions as the shrunk code calls them, on one class. */
object M_2 {
    /** A cancellation with [message] caused by [cause]. */
    @JvmStatic
    fun a(message: String?, cause: Throwable?) = kotlinx.coroutines.CancellationException(message, cause)

    /** Runs [block] in [context] and returns its result. */
    @JvmStatic
    suspend fun <T> r(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)
}
