package app.lambdas

import kotlin.jvm.internal.Lambda

class HasItemsLambda(
    @JvmField val state: ScrollPositionState,
    @JvmField val caseIndex: Int,
) : Lambda<Any?>(0),
    Function0<Any?> {
    override fun invoke(): Any? =
        when (caseIndex) {
            // Index 0 checks for position above zero, and any other index checks for position
            // below limit.
            0 -> state.position.read() > 0
            else -> state.position.read() < state.limit.read()
        }
}
