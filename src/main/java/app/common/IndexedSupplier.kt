package app.common

import androidx.core.content.ContextCompat
import com.salesforce.easdk.R
import sdk.bootstrap.AnalyticsSdk

/**
 * The record id picker rows' shared look, made once on first use (PickerRowView keeps each in a
 * lazy): [index] 21 is the width of a row's label column in pixels, 22 the spacing around a row in
 * pixels, 23 the label color.
 */
class IndexedSupplier<T>(private val index: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        val context = AnalyticsSdk.getContext()
        val value: Any = when (index) {
            21 -> context.resources.getDimensionPixelSize(R.dimen.picker_row_label_width)
            22 -> context.resources.getDimension(R.dimen.picker_row_spacing)
            else -> ContextCompat.getColor(context, R.color.color_text_secondary)
        }
        return value as T
    }
}
