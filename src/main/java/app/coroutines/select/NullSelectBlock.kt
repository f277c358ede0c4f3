/*
 * Supplies a shared three-argument function that ignores its arguments and always returns null.
 */
package app.coroutines.select

import kotlin.jvm.internal.Lambda

class NullSelectBlock(arity: Int) : Lambda<Any?>(arity), Function3<Any?, Any?, Any?, Any?> {

    companion object {
        @kotlin.jvm.JvmField
        val DEFAULT = NullSelectBlock(3)
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return null
    }
}
