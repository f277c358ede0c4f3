/*
 * Coroutine body that emits the captured ApplyEvent pt once through the EventEmitter pnt and
 * completes with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lambdas

import concurrency.TaskScope
import interaction.ApplyEvent
import interaction.EventEmitter
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class StateApplySuspendLambda(
    @JvmField val pnt: EventEmitter,
    @JvmField val pt: ApplyEvent,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended: Any = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.throwOnFailure()
                // label becomes 1 before emit so that a suspended emit resumes in case 1, which
                // only rethrows a failure and then returns Unit.
                label = 1
                val event = pt
                val outcome: Any? = pnt.emit(event, this)
                if (outcome === coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            1 -> result.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        StateApplySuspendLambda(pnt, pt, completion as Continuation<Any?>)

    /**
     * Every call makes a fresh instance through create and starts it at label 0; the scope
     * argument is only cast.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as TaskScope, p2 as Continuation<*>) as StateApplySuspendLambda)
            .invokeSuspend(Result.success(Unit))
}
