/*
 * Coroutine body that sends the captured EffectEvent pt once through the EventEmitter pnt and then
 * completes with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lambdas

import concurrency.TaskScope
import interaction.EffectEvent
import interaction.EventEmitter
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class StateEffectSuspendLambda(
    @JvmField val pnt: EventEmitter,
    @JvmField val pt: EffectEvent,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended: Any = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.throwOnFailure()
                // Setting label to 1 first means a suspended emit resumes in case 1, where a
                // failed result is rethrown and otherwise Unit is returned.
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
        StateEffectSuspendLambda(pnt, pt, completion as Continuation<Any?>)

    /**
     * A new instance is built through create for each call and run from label 0; the scope
     * argument is only checked by the cast.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as TaskScope, p2 as Continuation<*>) as StateEffectSuspendLambda)
            .invokeSuspend(Result.success(Unit))
}
