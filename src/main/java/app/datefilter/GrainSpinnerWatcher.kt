/*
 * Keeps a spinner's selection in step with text entered in a field. After each non-empty edit, it
 * selects the spinner item whose toString equals the text. When that changes the position, it
 * reports the grain at that position and refreshes the selector. grains is indexed by spinner
 * position, so it must line up with spinner.items.
 */
package app.datefilter

import android.text.Editable
import android.text.TextWatcher
import adapter.SpinnerAdapter2
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.RelativeDateGrainValue
import com.salesforce.easdk.impl.ui.date.RelativeDateGrainSelectorView

internal class GrainSpinnerWatcher(
    private val spinner: SpinnerAdapter2,
    private val callback: GrainSelectionCallback,
    private val grains: List<RelativeDateGrainValue>,
    private val selector: RelativeDateGrainSelectorView,
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        if (!editable.isNullOrEmpty()) {
            val oldPos = spinner.selectedPosition
            // Falls back to the first item when the text matches none
            val newPos = spinner.items.indexOfFirst {
                it.toString() == editable.toString()
            }.takeIf { it != -1 } ?: 0
            spinner.selectedPosition = newPos
            // Only a changed position is reported, so entering text that resolves to the current
            // item does not trigger the callback again.
            if (oldPos != newPos) {
                callback.onGrainSelected(grains[newPos])
                selector.update(grains, grains[newPos], callback)
            }
        }
    }

    @Suppress("EmptyFunctionBlock")
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    @Suppress("EmptyFunctionBlock")
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
