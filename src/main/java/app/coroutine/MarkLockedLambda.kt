/*
 * Suspend lambda that sets its owner's locked flag, then calls release(null) on the owner's gate.
 */
package app.coroutine

import kotlinx.coroutines.CoroutineScope

internal class MarkLockedLambda(private val owner: ScrollDensityScope) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.locked = true
        owner.gate.release(null)
    }
}
