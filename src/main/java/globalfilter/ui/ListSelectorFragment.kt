package globalfilter.ui

import android.util.ArrayMap
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.widget.selector.BaseDialogFragment
import com.salesforce.easdk.impl.ui.data.GlobalFilterItem

class ListSelectorFragment : BaseDialogFragment() {
	lateinit var waveLabelToSelected: ArrayMap<String, Boolean>
	lateinit var filterItem: GlobalFilterItem

	var searchJob: Job? = null

	/** The page the dialog's queries and applied values go back to. */
	var listPage: app.listselector.FilterSelectionListener? = null
		set(page) {
			field = page
			userActionsListener = page?.let { target ->
				object : app.widget.selector.FilterSelectionListener {
					override fun searchSelectionItems(query: String) = target.onQueryChanged(query)

					override fun notifySelection(list: List<com.salesforce.easdk.impl.ui.data.WaveValue>) =
						target.applySelection(list)
				}
			}
		}

	/** The dialog's title, under the name the page sets it by. */
	var labelText: String?
		get() = title
		set(value) {
			title = value
		}

	/** Whether the dialog shows its search field, under the name the page sets it by. */
	var showSearch: Boolean
		get() = showSearchText
		set(value) {
			showSearchText = value
		}

	override fun search(queryText: String) {
		// A new query replaces the previous search if it is still running
		val job = searchJob
		if (job != null && job.isActive) {
			job.cancel()
		}

		searchJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { loadDimensionValues(queryText) }
	}
}
