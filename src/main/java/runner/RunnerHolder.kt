package runner

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs one body at a time for [owner]. A failed body is tried again up to the given number of
 * retries; when [retryOnFailure] is false it runs once. A cancellation is never retried.
 */
class RunnerHolder(val owner: Any, val retryOnFailure: Boolean) {
    private val mutex = Mutex()

    suspend fun runExclusive(maxRetries: Int, body: suspend () -> Unit) = mutex.withLock {
        var attempt = 0
        while (true) {
            try {
                body()
                return@withLock
            } catch (e: java.util.concurrent.CancellationException) {
                throw e
            } catch (e: Exception) {
                if (!retryOnFailure || attempt >= maxRetries) throw e
                attempt++
            }
        }
    }
}
