package app.lambdas

import androidx.compose.foundation.ScrollState
import kotlin.jvm.internal.Lambda

class HasItemsLambda(
    @JvmField val state: ScrollState,
    @JvmField val caseIndex: Int,
) : Lambda<Any?>(0),
    Function0<Any?> {
    override fun invoke(): Any? =
        when (caseIndex) {
            // Index 0 checks for a scroll value above zero, and any other index checks for a value
            // below the maximum.
            0 -> state.value > 0
            else -> state.value < state.maxValue
        }
}
