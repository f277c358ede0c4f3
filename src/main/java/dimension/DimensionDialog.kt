/*
 * Builds a vertical dialog in code: a title, an optional search field and a ListSelectorView over
 * waveValues. Callers set the public fields before the view is created, because onCreateView reads
 * them once. Each pick reaches onValueSelected, which sends the selector's whole current selection
 * to userActionsListener, unless that selection is empty and deselection is off.
 */
package dimension

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.filters.FilterSelectionListener
import app.widget.list.SelectionListener
import com.salesforce.easdk.impl.data.SelectMode
import com.salesforce.easdk.impl.ui.data.WaveValue
import com.salesforce.easdk.impl.ui.widgets.list.ListSelectorView

/**
 * The lens's drill-in picker: the step's dimensions ([waveValues]) under [title], with a search
 * field when [showSearch] is set and only [preselected] marked selected. The values then selected go to
 * [userActionsListener]; without [allowDeselect] an empty selection is not passed on. A
 * single-select picker closes on a pick.
 */
class DimensionDialog : DialogFragment(), SelectionListener {
    var waveValues: List<WaveValue> = emptyList()
    var userActionsListener: FilterSelectionListener? = null
    var title: String? = null
    var selectMode: SelectMode = SelectMode.single
    var allowDeselect = true
    var showSearch = false
    var preselected: WaveValue? = null
    var selectorView: ListSelectorView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(TextView(context).apply { text = title })
        // Only the value equal to preselected keeps its mark; with no preselection, none is
        // marked.
        waveValues.forEach { it.isSelected = it == preselected }
        // This dialog is the selector's listener, so picks come back to onValueSelected; the
        // starting selection is preselected alone, or empty.
        val selector = ListSelectorView(context, waveValues, this, true, false, listOfNotNull(preselected).toMutableList())
        if (showSearch) {
            root.addView(EditText(context).apply {
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    // Each edit filters the selector's allValues by the text, with null text
                    // counting as empty.
                    override fun afterTextChanged(s: Editable?) =
                        selector.updateValues(WaveValue.matches(s?.toString().orEmpty(), selector.allValues))
                })
            })
        }
        // Cleared in onDestroyView, so a pick that arrives after the view is gone returns early.
        selectorView = selector
        root.addView(selector)
        return root
    }

    override fun onDestroyView() {
        selectorView = null
        super.onDestroyView()
    }

    override fun onValueSelected(waveValue: WaveValue) {
        val selected = selectorView?.selectedValues ?: return
        // For example, with allowDeselect false, unselecting the last value calls no listener and
        // leaves the dialog open.
        if (selected.isEmpty() && !allowDeselect) return
        userActionsListener?.onFieldsSelected(selected)
        // Multi-select stays open, so each further change is sent again.
        if (!selectMode.isMultiSelect) dismiss()
    }

    override fun updateItems(i: Int, list: List<*>?) {}
}
