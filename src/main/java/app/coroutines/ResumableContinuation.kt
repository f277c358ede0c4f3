/*
 * A suspension continuation that, when resumed, stores the result, marks itself as resumed and
 * calls AppUtils.useConnectionSuspending again with itself; the suppression lets it read Result's
 * internal value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import androidx.lifecycle.B_2
import app.util5.AppUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class ResumableContinuation(completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    var ref: Ref.ObjectRef<Any?>? = null
    var lifecycleState: B_2? = null
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // The suspending function reads the raw, unboxed result value.
        this.result = result.value
        // Setting the sign bit marks a resume while keeping the label's lower bits.
        label = label or Int.MIN_VALUE
        return AppUtils.useConnectionSuspending(null, this)
    }
}
