/*
 * A continuation that returns control to a select implementation: on each resumption it stores the
 * result, flags the label and asks the select to resume with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines.select

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.selects.SelectImplementation

internal class SelectContinuation(
    private val selectImpl: SelectImplementation<*>,
    impl: ContinuationImpl
) : ContinuationImpl(impl) {

    @JvmField
    var selectRef: SelectImplementation<*>? = null

    @JvmField
    var resumeResult: Result<Any?>? = null

    @JvmField
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        resumeResult = result
        // The sign bit marks the continuation as being resumed
        label = label or Integer.MIN_VALUE
        // Whatever resumeSelect returns is handed back to the coroutine machinery as this step's
        // result.
        return selectImpl.resumeSelect(this)
    }
}
