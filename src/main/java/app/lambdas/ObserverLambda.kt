package app.lambdas

import androidx.compose.foundation.ScrollState
import kotlin.jvm.internal.Lambda

class ObserverLambda(arity: Int) : Lambda<Any?>(arity),
    Function2<Any?, Any?, Any?> {
    /**
     * p1 is ignored. The value returned is the current scroll value of the state in p2.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (p2 as ScrollState).value

    companion object {
        @JvmField
        val INSTANCE = ObserverLambda(2)
    }
}
