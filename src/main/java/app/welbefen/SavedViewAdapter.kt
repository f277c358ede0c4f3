/*
 * RecyclerView adapter for saved-view rows. items holds the shown cards and is replaced by
 * loadWelbeFen once its diff is ready. Each bind puts the card on the row binding and attaches
 * listeners: the row body selects the view, iconB opens the manage sheet and iconA deletes it. All
 * holders share one callback, and those listeners cast its owner to SavedViewListFragment.
 */
package app.welbefen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.vallelio.ClickHandler
import app.list.ActivityDelegate
import app.ui.binding.IconRowBindingBase
import kotlinx.coroutines.Job

internal class SavedViewAdapter(
    val lifecycleScope: LifecycleCoroutineScope,
    private val callback: ActivityDelegate
) : RecyclerView.Adapter<SwipeRevealListener>() {
    var items: List<CardModel> = emptyList()
    override fun getItemCount(): Int = items.size

    var loadJob: Job? = null

    override fun onBindViewHolder(holder: SwipeRevealListener, position: Int) {
        // Positions outside the current list bind nothing.
        val item = items.getOrNull(position) ?: return
        val binding = holder.binding

        binding.model = item
        // The binding's model is a plain field: a held row shows a changed card (a renamed view) once invalidated.
        binding.invalidateAll()

        // Reused holders are reset without animation before the new card's listeners are attached.
        holder.resetPosition(animated = false)
        binding.container.setOnClickListener(SavedViewItemClickListener(holder, item, 0))
        binding.iconC.setOnClickListener(ClickHandler(holder, 3))

        binding.iconB.setOnClickListener(SavedViewItemClickListener(holder, item, 1))

        binding.iconA.setOnClickListener(SavedViewItemClickListener(holder, item, 2))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwipeRevealListener {
        val inflater = LayoutInflater.from(parent.context)
        val binding: IconRowBindingBase = IconRowBindingBase.inflate(inflater, parent, false)
        val holder = SwipeRevealListener(binding, callback)
        return holder
    }
}
