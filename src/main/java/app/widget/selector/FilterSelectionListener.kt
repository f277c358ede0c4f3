package app.widget.selector

import com.salesforce.easdk.impl.ui.data.WaveValue

/** The widget behind a list selector dialog: it runs the dialog's searches and takes its selection. */
interface FilterSelectionListener {
    fun searchSelectionItems(query: String)

    fun notifySelection(list: List<@JvmSuppressWildcards WaveValue>)
}
