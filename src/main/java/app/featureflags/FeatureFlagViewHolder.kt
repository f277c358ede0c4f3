package app.featureflags

import app.binding.FeatureFlagItemBinding
import app.recyclerview.RecyclerViewHolder
import app.scripting.WeakValueProperty

class FeatureFlagViewHolder(val binding: FeatureFlagItemBinding, callback: FeatureFlagItemListener) : RecyclerViewHolder(binding.root) {
    /**
     * Held weakly, so _callback reads null once the listener is collected.
     */
    var _callback by WeakValueProperty(callback)
}
