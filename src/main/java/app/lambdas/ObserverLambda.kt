package app.lambdas

import kotlin.jvm.internal.Lambda

class ObserverLambda(arity: Int) : Lambda<Any?>(arity),
    Function2<Any?, Any?, Any?> {
    /**
     * p1 is ignored. The value returned is the current position from the state in p2.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (p2 as ScrollPositionState).position.read()

    companion object {
        @JvmField
        val INSTANCE = ObserverLambda(2)
    }
}
