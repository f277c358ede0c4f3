package globalfilter.ui

import S8.M_2
import S8.P0_2
import S8.Z_2
import android.util.ArrayMap
import androidx.lifecycle.lifecycleScope
import app.listselector.BaseDialogFragment
import com.salesforce.easdk.impl.ui.data.GlobalFilterItem

class ListSelectorFragment : BaseDialogFragment() {
	lateinit var waveLabelToSelected: ArrayMap<String, Boolean>
	lateinit var filterItem: GlobalFilterItem

	var searchJob: P0_2? = null

	override fun search(queryText: String) {
		// A new query is ignored while the previous search is still running
		val job = searchJob
		if (job != null && job.a()) {
			return
		}

		searchJob = M_2.n(viewLifecycleOwner.lifecycleScope, Z_2.b, null, ListSelectorSearchLambda(this, queryText, null), 2)
	}
}
