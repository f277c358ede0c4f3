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

	override fun search(queryText: String) {
		// A new query is ignored while the previous search is still running
		val job = searchJob
		if (job != null && job.isActive) {
			return
		}

		searchJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { loadDimensionValues(queryText) }
	}
}
