/*
 * After each edit, reads the amount from the selector. When an amount is present, it rebuilds the
 * grain list, copying every Ago and Ahead entry with that amount and keeping other grains as they
 * are. The entry at index in the rebuilt list goes to the callback and, together with the whole
 * list, back to the selector. index must therefore be a valid position in grains.
 */
package app.datefilter

import android.text.Editable
import android.text.TextWatcher
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.Ago
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.Ahead
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.RelativeDateGrainValue
import com.salesforce.easdk.impl.ui.date.RelativeDateGrainSelectorView

internal class RelativeGrainTextWatcher(
    private val selector: RelativeDateGrainSelectorView,
    private val grains: List<RelativeDateGrainValue>,
    private val index: Int,
    private val callback: GrainSelectionCallback,
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        val amountValue = RelativeDateGrainSelectorView.amountOf(selector)
        // A null amount skips the whole update, so neither the callback nor the selector is
        // touched.
        amountValue?.let {
            val intValue = amountValue.toInt()
            // Rebuild every relative grain with the newly entered amount
            val updatedList = mutableListOf<RelativeDateGrainValue>()
            for (grain in grains) {
                val updatedValue = when (grain) {
                    is Ago -> {
                        (grain).copy(amount = intValue)
                    }

                    is Ahead -> {
                        (grain).copy(amount = intValue)
                    }

                    else -> grain
                }
                updatedList.add(updatedValue)
            }
            // The rebuild keeps order and length, so index points to the same slot in updatedList
            // as in grains.
            val grain = updatedList[index]
            callback.onGrainSelected(grain)
            selector.update(updatedList, grain, callback)
        }
    }

    @Suppress("EmptyFunctionBlock")
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    @Suppress("EmptyFunctionBlock")
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
