/*
 * Holds one collection row: a title card, a horizontal list of asset tiles and a spinner. It also
 * keeps the two coroutine jobs that CollectionsAdapter cancels and relaunches each time the row is
 * rebound.
 */
package app.collection.ui2

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import decoration.SpacingDecoration
import androidx.recyclerview.widget.RecyclerView.ViewHolder as RecyclerViewHolder
import app.ui.binding.CollectionBaseBinding
import app.ui.binding.CollectionItemBinding
import com.bumptech.glide.c_2
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.data.FavoritesRepo
import kotlinx.coroutines.Job

class CollectionViewHolder(
  val binding: CollectionBaseBinding,
  val lifecycleOwner: LifecycleCoroutineScope,
  val viewHolderCallback: CollectionsPresenter,
) : RecyclerViewHolder(binding.root) {

  /**
   * Both jobs run in lifecycleOwner and must be cancelled before a rebind, or the old collection's
   * flows would keep updating this recycled row.
   */
  var collectionJob: Job? = null
  var assetsJob: Job? = null
  val favoritesRepo = FavoritesRepo.instance

  companion object { const val DEFAULT_VALUE = 0 }

  init {
    // Throws if the inflated binding is not a CollectionItemBinding.
    val layoutBinding = binding as CollectionItemBinding
    layoutBinding.actions = this
    val spaceSize = binding.root.context.resources.getDimensionPixelSize(R.dimen.asset_tile_spacing)
    // Orientation 0 is horizontal, without reversed layout.
    binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context, 0, false)
    // Spacing between the asset tiles
    binding.recyclerView.addItemDecoration(SpacingDecoration(spaceSize))
    // Loading spinner drawable
    binding.progressBar.indeterminateDrawable = c_2.z(binding.root.context)
  }

  val emptyMessage by lazy {
    binding.root.context.getString(R.string.collections_empty_message)
  }

  /**
   * Shows the card with the given text and hides the list and spinner; load error messages use it
   * too.
   */
  fun showEmptyMessage(message: String) {
    binding.cardView.visibility = View.VISIBLE
    binding.recyclerView.visibility = View.GONE
    binding.progressBar.visibility = View.GONE
    binding.titleView.text = message
  }
}
