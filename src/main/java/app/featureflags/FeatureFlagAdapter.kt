/*
 * Shows feature flags in a RecyclerView, one row per flag with a name, an optional description and
 * a toggle. submitList compares the current items with the new list through
 * FeatureFlagDiffCallback in mode 0 and sends only the resulting changes. Rows are built from
 * FeatureFlagItemBinding inside a FeatureFlagViewHolder, which also holds the item listener.
 * Clicking a row passes that row's flag to the listener.
 */
package app.featureflags

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FeatureFlagItemBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder as RecyclerViewHolder

class FeatureFlagAdapter(private val listItemCallback: FeatureFlagItemListener) : RecyclerView.Adapter<RecyclerViewHolder>() {
    var items = emptyList<FeatureFlag>()

    /** Shows the flags, updating only the rows whose flag was added, removed or switched. */
    fun submitList(flags: List<FeatureFlag>) {
        // The diff must be computed while items still holds the old list; assigning first would
        // compare the new list with itself and dispatch no changes.
        val diff = DiffUtil.calculateDiff(FeatureFlagDiffCallback(items, flags, 0))
        items = flags
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return FeatureFlagViewHolder(
            FeatureFlagItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ), listItemCallback
        )
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        val flagHolder = holder as FeatureFlagViewHolder
        val item = items[position]
        val binding = flagHolder.binding

        binding.name.text = item.name

        val desc = item.description
        binding.description.apply {
            text = desc
            // Only an empty description hides its view; a description made only of spaces stays
            // visible.
            visibility = if (desc.isEmpty()) View.GONE else View.VISIBLE
        }

        binding.toggle.isChecked = item.enabled

        // The listener is read at click time, so a click does nothing once the holder's weak
        // reference is null. The lambda captures this row's item rather than its position.
        flagHolder.itemView.setOnClickListener { (flagHolder._callback as FeatureFlagItemListener?)?.onClick(item) }
        binding.toggle.isEnabled = true
    }
}
