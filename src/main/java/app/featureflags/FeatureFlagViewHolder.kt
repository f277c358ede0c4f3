/*
 * Holds one flag row's binding and stores its click listener through WeakValueProperty. The
 * adapter reads _callback as nullable on each click.
 */
package app.featureflags

import app.binding.FeatureFlagItemBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder as RecyclerViewHolder
import app.scripting.WeakValueProperty

class FeatureFlagViewHolder(val binding: FeatureFlagItemBinding, callback: FeatureFlagItemListener) : RecyclerViewHolder(binding.root) {
    var _callback by WeakValueProperty(callback)
}
