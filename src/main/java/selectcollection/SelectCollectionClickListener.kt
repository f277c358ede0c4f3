package selectcollection

import android.view.View
import com.salesforce.easdk.impl.ui.collection.selection.view.SelectCollectionFragment

/**
 * The select-collection sheet's buttons. Kind 0 (primary) adds the asset to the picked collections;
 * the sheet closes once that succeeds (SelectCollectionObserver). Any other kind (secondary) closes
 * the sheet.
 */
class SelectCollectionClickListener(private val fragment: SelectCollectionFragment, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.viewModel.reset()
            else -> fragment.dismiss()
        }
    }
}
