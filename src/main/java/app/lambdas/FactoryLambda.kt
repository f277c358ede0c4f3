/*
 * Zero-argument function whose id picks the result: 0 returns DefaultHolder.instance, 1 a new
 * MutableRecord, any other IndexedRecord(0); FIRST and SECOND preset ids 0 and 1.
 */
package app.lambdas

import kotlin.jvm.internal.Lambda

class FactoryLambda(
    arity: Int,
    @JvmField val id: Int,
) : Lambda<Any?>(arity), Function0<Any?> {

    override fun invoke(): Any? = when (id) {
        0 -> DefaultHolder.instance
        1 -> MutableRecord()
        else -> IndexedRecord(0)
    }

    companion object {
        @JvmField
        val FIRST = FactoryLambda(0, 0)

        @JvmField
        val SECOND = FactoryLambda(0, 1)
    }
}
