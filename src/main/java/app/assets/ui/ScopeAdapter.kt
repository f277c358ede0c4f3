/*
 * Binds each (scope, selected) pair to a row: it shows the icon only on the selected row, sets the
 * localized title and reports taps through callback. Assigning scopes sends no change
 * notification, so the owner must refresh the adapter after replacing the list.
 */
package app.assets.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.network.AssetsQueryScope

class ScopeAdapter(internal val callback: (AssetsQueryScope) -> Unit) : RecyclerView.Adapter<ScopeViewHolder>() {
    var scopes: List<Pair<AssetsQueryScope, Boolean>> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScopeViewHolder {
        return ScopeViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.tcrm_list_item_browse_scope,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ScopeViewHolder, position: Int) {
        // A position past the end of scopes returns early, leaving the holder as it was last
        // bound.
        val (scope, isSelected) = scopes.getOrNull(position) ?: return

        // INVISIBLE rather than GONE keeps the icon's space, so unselected rows keep the same
        // layout.
        holder.binding.iconView.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE

        holder.itemView.apply {
            val title = context.getString(
                when (scope) {
                    AssetsQueryScope.Browse -> R.string.browse
                    AssetsQueryScope.Favorites -> R.string.assets_favorites
                    AssetsQueryScope.Recents -> R.string.assets_recent
                }
            )
            holder.binding.titleView.text = title

            // Only the selected row gets the extra suffix, so its spoken description is the title
            // followed by the suffix text.
            contentDescription = when {
                isSelected -> "$title ${ScopeViewHolder.SUFFIX.value}"
                else -> title
            }

            // The listener is replaced on every bind, so a recycled row reports the scope it now
            // shows.
            setOnClickListener {
                callback(scope)
            }
        }
    }

    override fun getItemCount(): Int = scopes.size
}
