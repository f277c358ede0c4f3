package ui.painter

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/** A function of no arguments that always returns null. */
class NullLambda(arity: Int) : Lambda<Any?>(arity), Function0<Any?> {

    companion object {
        @JvmField
        val instance = NullLambda(0)
    }

    override fun invoke(): Any? = null
}
