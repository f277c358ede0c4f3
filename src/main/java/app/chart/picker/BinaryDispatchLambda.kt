/*
 * Runs one of four two-argument bodies chosen by kind: 0 renders a divider through AppUtils, 1 and
 * 2 pass a key or context plus an element to coroutine-context helpers and return their result,
 * and any other kind only type-checks its arguments and returns Unit.
 */
package app.chart.picker

import app.util5.AppUtils
import com.salesforce.easdk.impl.data.shared.AssetType
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext

/**
 * Merged two-argument lambda: [kind] selects which body [invoke] runs.
 */
class BinaryDispatchLambda(val kind: Int, @Suppress("UNUSED_PARAMETER") marker: Byte) : (Any?, Any?) -> Any? {

    /**
     * Always builds kind 0 and drops its Int argument.
     */
    constructor(@Suppress("UNUSED_PARAMETER") ignored: Int) : this(0, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(param1: Any?, param2: Any?): Any? = when (kind) {
        0 -> {
            val composer = param1 as T.p_2
            param2 as Int
            AppUtils.renderDivider(T.d_2.I(1), composer)
            Unit
        }
        1 -> CombinedContext.b(param1 as String, param2 as CoroutineContext.Element)
        2 -> CoroutineContext.DefaultImpls.a(param1 as CoroutineContext, param2 as CoroutineContext.Element)
        else -> {
            param1 as String
            param2 as AssetType
            Unit
        }
    }
}
