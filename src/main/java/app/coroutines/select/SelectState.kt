/*
 * Holds what one select clause needs: the select implementation, its subject, the block, the
 * cancellation handler and the registration made for the clause. The registration starts as null
 * and the index as -1, and both are set later; dispose then releases the registration according to
 * its type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines.select

import app.coroutines.builder.SelectBuilder
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.internal.Segment
import explorer.ui.ColumnNameToken
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.selects.SelectImplementation

internal class SelectState(
    @JvmField val impl: SelectImplementation<*>,
    @JvmField val subject: Any?,
    @JvmField val block: Function3<Any?, Any?, Any?, Any?>,
    @JvmField val onCancellation: Function3<Any?, Any?, Any?, Any?>,
    @JvmField val clause: ColumnNameToken,
    @JvmField val selectBlock: SuspendLambda,
    builder: SelectBuilder
) {

    @JvmField
    var registration: Any? = null

    /**
     * The slot passed to onCancellation when the registration is a Segment; it stays -1 until it
     * is set.
     */
    @JvmField
    var index: Int = -1

    /**
     * A segment is cancelled at index in the select's context. A DisposableHandle is
     * disposed, and null or any other value is ignored.
     */
    fun dispose() {
        val reg = this.registration
        if (reg is Segment<*>) {
            reg.onCancellation(index, null, impl.context)
        } else {
            val handle = (reg as? DisposableHandle)
            handle?.dispose()
        }
    }

}
