/*
 * Builds the dialog's view in code from fields set beforehand, since onCreateView reads title,
 * showSearchText, waveValues and selectedValues once. The list view gets the dialog itself as its
 * SelectionListener, so each pick comes back through onValueSelected, which reads the current
 * selection from the list view it holds. That reference exists only between onCreateView and
 * onDestroyView.
 */
package app.widget.selector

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
import app.widget.list.SelectionListener
import com.salesforce.easdk.impl.data.SelectMode
import com.salesforce.easdk.impl.ui.data.WaveValue
import com.salesforce.easdk.impl.ui.widgets.list.ListSelectorView

/**
 * A dialog listing a selection widget's values ([waveValues]) under its [title], with a search
 * field when [showSearchText] is set. Each typed query goes to [search]; a picked value is handed
 * to [userActionsListener] with the values then selected, and a single-select dialog closes.
 */
abstract class BaseDialogFragment : DialogFragment(), SelectionListener {
    var listSelectorView: ListSelectorView? = null
    var userActionsListener: FilterSelectionListener? = null
    var title: String? = null
    var selectMode: SelectMode = SelectMode.single
    var waveValues: List<WaveValue> = emptyList()
    var queryLimitReached = false
    var showSearchText = false
    var selectedValues: List<WaveValue>? = null

    abstract fun search(queryText: String)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(TextView(context).apply { text = title })
        if (showSearchText) {
            root.addView(EditText(context).apply {
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    // Every change, clearing the field included, runs search; a null text searches
                    // with an empty query.
                    override fun afterTextChanged(s: Editable?) = search(s?.toString().orEmpty())
                })
            })
        }
        // The list view works on its own copy of selectedValues; null starts it with no value
        // marked.
        val selector = ListSelectorView(context, waveValues, this, true, false, selectedValues?.toMutableList() ?: mutableListOf())
        listSelectorView = selector
        root.addView(selector)
        return root
    }

    override fun onDestroyView() {
        listSelectorView = null
        super.onDestroyView()
    }

    override fun onValueSelected(waveValue: WaveValue) {
        // A pick that arrives after onDestroyView has no list view to read, so it is dropped.
        val selector = listSelectorView ?: return
        userActionsListener?.notifySelection(selector.selectedValues)
        // Multi-select keeps the dialog open, and each pick is reported at once.
        if (!selectMode.isMultiSelect) dismiss()
    }

    override fun updateItems(i: Int, list: List<*>?) {}
}
