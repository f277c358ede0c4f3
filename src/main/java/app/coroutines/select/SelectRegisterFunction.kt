/*
 * Registers a select timeout clause through a callable reference, exposed as REGISTER, that takes
 * a timeout and a select instance. It either completes the clause at once or schedules a timed
 * action. For a positive timeout, the delay found for the select's context schedules a
 * SelectRegistration, and the returned handle is stored on the select.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.coroutines.select

import app.coroutines.delay.DelayProvider
import app.coroutines.registration.SelectRegistration
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.selects.SelectImplementation
import kotlinx.coroutines.selects.SelectInstance

class SelectRegisterFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function3<Any?, Any?, Any?, Any?> {
    companion object {
        @kotlin.jvm.JvmField
        val REGISTER = SelectRegisterFunction(
            3,
            SelectTimeout::class.java,
            "register",
            "register(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V",
            0
        )
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Both casts are unchecked, so arguments of any other type throw ClassCastException.
        val timeout = p1 as SelectTimeout
        val select = p2 as SelectInstance<*>
        val timeMillis = timeout.timeMillis
        // Zero and negative values both take this branch; for example, 0 and -5 complete
        // immediately and schedule nothing.
        if (timeMillis <= 0L) {
            // No waiting needed: the clause is selected right away
            (select as SelectImplementation<*>).result = Unit
        } else {
            val action = SelectRegistration(17, select, timeout, false)
            val impl = select as SelectImplementation<*>
            val context = impl.context
            impl.timeoutHandle = DelayProvider.getDelay(context).scheduleTimeout(timeMillis, action, context)
        }
        return Unit
    }
}
