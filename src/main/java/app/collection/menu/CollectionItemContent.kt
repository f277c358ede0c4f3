/*
 * Draws the single, non-repeating grid items around a collection's asset list, with kind choosing
 * which one. Kind 0 is a padded column with the description and a formatted item count and date.
 * Kind 1 is a divider in the collection's color, kind 2 the empty state, and kind 3 or any other
 * kind the error message. value holds a Collection for kinds 0 to 2 and a Throwable otherwise; it
 * is cast without a check, so a mismatched pair throws ClassCastException. Each branch skips its
 * body when its change flags and the composer permit.
 */
@file:OptIn(InternalComposeApi::class)

package app.collection.menu

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import android.graphics.Color
import app.collection.ui.CollectionEmptyState
import app.collection.ui.ErrorMessage
import app.events.DateFormatter
import com.salesforce.easdk.impl.data.collection.Collection
import java.util.Arrays

class CollectionItemContent(
    @JvmField val value: Any?,
    @JvmField val kind: Int
) : (Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                val itemScope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Bits 0x10 and 0x01 are tested together. changed = 0x10 masks to 16 and allows a
                // skip, while changed = 0x11 masks to 0x11 and forces the body to run.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Column holding the description and the item count with the last modified date
                    val modifier = Modifier.padding(horizontal = 8f.dp, vertical = 0f.dp)
                    // The node opened here is closed by the endNode call at the end of this
                    // branch, and both texts are emitted between the two.
                    ComposableCalls.startColumnNode(modifier, composer)
                    val collection = value as Collection
                    val description = collection.description
                    // The replaceable group wraps the optional description, so its presence or
                    // absence does not shift the slots of the count text after it; a null
                    // description emits nothing.
                    composer.startReplaceableGroup(1345729650)
                    if (description != null) {
                        ComposableCalls.text(
                            description, composer
                        )
                    }
                    composer.endReplaceGroup()
                    // The item count is the first format argument and the formatted date the
                    // second, so the string resource must take them in that order.
                    val formatArgs = arrayOfNulls<Any>(2)
                    // The date style is chosen from lastModifiedDate itself, then formats that
                    // same date with the Context read from LocalContext.
                    val modified = DateFormatter.getWaveDateStyle(collection.lastModifiedDate)
                        .format(composer.consume(LocalContext) as Context, collection.lastModifiedDate)
                    formatArgs[0] = collection.numberOfItems
                    formatArgs[1] = modified
                    ComposableCalls.text(
                        composer.consume(LocalResources).getString(2131952193, *Arrays.copyOf(formatArgs, 2)),
                        composer
                    )
                    composer.endNode()
                }
                return Unit
            }

            1 -> {
                val itemScope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // With density 2, the -8 padding rounds to -16 px. PaddingLayoutModifier then
                    // widens the measuring constraints by 32 px, reports the width minus 32, and
                    // places the divider at x = -16, so it extends 16 px past each edge.
                    val offset = -8f
                    // Color.parseColor throws IllegalArgumentException when collection.color is
                    // not a color string it accepts.
                    val color = ComposeColor(Color.parseColor((value as Collection).color))
                    val thickness = 1f
                    composer.startReplaceableGroup(-1804739063)
                    var measureSlot = composer.rememberedValue()
                    // The value is remembered with no keys, so the measure function is built once
                    // for this position and reused on every recomposition.
                    if (measureSlot === Composer.Empty) {
                        measureSlot = PaddingLayoutModifier(offset)
                        composer.updateRememberedValue(measureSlot)
                    }
                    val measure = measureSlot as MeasureScope.(Measurable, Constraints) -> MeasureResult
                    composer.endReplaceGroup()
                    ComposableCalls.horizontalDivider(Modifier.layout(measure), thickness, color.value.toLong(), composer)
                }
                return Unit
            }

            2 -> {
                val itemScope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    CollectionEmptyState(value as Collection, composer, 0)
                }
                return Unit
            }

            else -> {
                // Reached for kind 3 and for any kind not matched above, with value cast to
                // Throwable.
                val itemScope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ErrorMessage(value as Throwable, composer, 0)
                }
                return Unit
            }
        }
    }
}
