/*
 * Suspend lambda that sets its owner's busy flag, then calls release(null) on the owner's gate.
 */
package app.coroutine

import kotlinx.coroutines.CoroutineScope

internal class MarkBusyLambda(private val owner: ScrollDensityScope) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.busy = true
        owner.gate.release(null)
    }
}
