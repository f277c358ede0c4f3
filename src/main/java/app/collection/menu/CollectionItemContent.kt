package app.collection.menu

import F0.Y_2
import Q.d0_2
import Q.w0_2
import android.content.Context
import android.graphics.Color
import app.collection.ui.CollectionEmptyState
import app.collection.ui.ErrorMessage
import app.events.DateFormatter
import com.salesforce.easdk.impl.data.collection.Collection
import java.util.Arrays

/**
 * Grid cells picked by kind: 0 is the header text, 1 the colored divider, 2 the empty state, and
 * any other kind the error message. value must be a Collection for kinds 0 to 2 and a Throwable
 * otherwise, or the cast throws.
 */
class CollectionItemContent(
    @JvmField val value: Any?,
    @JvmField val kind: Int
) : (Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                val itemScope = p1 as F.p_2
                val composer = p2 as T.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.L()
                } else {
                    // Column holding the description and the item count with the last modified date
                    val modifier = androidx.compose.foundation.layout.b_2.d(g0.l_2.c, 8f, 0f)
                    val columnPolicy = E.r.a(E.i_2.b, g0.b_2.m, composer, 0)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = g0.a_2.b(composer, modifier)
                    val factory = E0.j.b
                    composer.U()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.d0()
                    }
                    T.d_2.D(composer, columnPolicy, E0.j.f)
                    T.d_2.D(composer, localMap, E0.j.e)
                    val setKeyHash = E0.j.i
                    if (composer.O || composer.G() != keyHash) {
                        kotlin.text.g_2.q(keyHash, composer, keyHash, setKeyHash)
                    }
                    T.d_2.D(composer, materialized, E0.j.c)
                    val collection = value as Collection
                    val description = collection.description
                    composer.Q(1345729650)
                    // With a null description no text is emitted, but the count line is still
                    // shown.
                    if (description != null) {
                        w0_2.b(
                            description, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                            131070
                        )
                    }
                    composer.p(false)
                    val formatArgs = arrayOfNulls<Any>(2)
                    // The date style is chosen from the same lastModifiedDate that it then
                    // formats.
                    val modified = DateFormatter.getWaveDateStyle(collection.lastModifiedDate)
                        .format(composer.k(Y_2.b) as Context, collection.lastModifiedDate)
                    // The format arguments are the item count, then the formatted date, in that
                    // order.
                    formatArgs[0] = collection.numberOfItems
                    formatArgs[1] = modified
                    w0_2.b(
                        k9.d_2.y(composer).getString(2131952193, *Arrays.copyOf(formatArgs, 2)), null, 0L, 0L, null,
                        0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
                    )
                    composer.p(true)
                }
                return Unit
            }

            1 -> {
                val itemScope = p1 as F.p_2
                val composer = p2 as T.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.L()
                } else {
                    val offset = -8f
                    // Color.parseColor throws IllegalArgumentException when the collection color
                    // cannot be parsed.
                    val color = n0.F_2.b(Color.parseColor((value as Collection).color))
                    val thickness = 1f
                    composer.Q(-1804739063)
                    // The slot has no key, so it is built once and then reused. That holds only
                    // because offset is a constant.
                    var measureSlot = composer.G()
                    if (measureSlot === T.l_2.a) {
                        measureSlot = PaddingLayoutModifier(offset)
                        composer.a0(measureSlot)
                    }
                    val measure = measureSlot as Function3<*, *, *>
                    composer.p(false)
                    d0_2.b(androidx.compose.ui.layout.a_2.a(measure), thickness, color, composer, 48)
                }
                return Unit
            }

            2 -> {
                val itemScope = p1 as F.p_2
                val composer = p2 as T.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.L()
                } else {
                    CollectionEmptyState(value as Collection, composer, 0)
                }
                return Unit
            }

            else -> {
                val itemScope = p1 as F.p_2
                val composer = p2 as T.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.L()
                } else {
                    ErrorMessage(value as Throwable, composer, 0)
                }
                return Unit
            }
        }
    }
}
