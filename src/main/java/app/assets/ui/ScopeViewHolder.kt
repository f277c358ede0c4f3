/*
 * Holds the data-bound row view for ScopeAdapter. SUFFIX loads the selected-row suffix text once,
 * on first use, and shares it across all rows.
 */
package app.assets.ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconItemBindingBase
import app.util.ResourceHelper
import com.salesforce.easdk.R

class ScopeViewHolder(val binding: IconItemBindingBase) : RecyclerView.ViewHolder(binding.getRoot()) {

    companion object {
        val SUFFIX = lazy { ResourceHelper.getString(R.string.incognito_suffix) }
    }
}
