/*
 * Binds one pinned collection card: its title, its color, a click target, and either a vertical
 * list of its assets or an error card when it has none. The constructor sets up the nested list's
 * layout manager and spacing decoration once. Unless fixedWidth is set, it also stretches the card
 * to its parent's width. title and itemDecoration come from ViewHolderLazyFactory on first use.
 */
package home.assets

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.HomeSection
import app.decoration.GridSpacingDecoration
import app.ui.binding.CardListBinding
import com.salesforce.easdk.impl.data.home.CollectionAssetCluster
import androidx.recyclerview.widget.RecyclerView

class CollectionViewHolder(private val binding: CardListBinding, val callback: CollectionCarouselCallback, fixedWidth: Boolean) : RecyclerView.ViewHolder(binding.root) {
    val title = lazy(ViewHolderLazyFactory(this, 0))
    val itemDecoration = lazy(ViewHolderLazyFactory(this, 1))

    init {
        if (!fixedWidth) {
            binding.root.layoutParams = binding.root.layoutParams.apply { width = ViewGroup.LayoutParams.MATCH_PARENT }
        }
        binding.nestedAssetsList.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.VERTICAL, false)
        binding.nestedAssetsList.addItemDecoration(itemDecoration.value as GridSpacingDecoration)
    }

    fun bindViewHolder(collection: CollectionAssetCluster) {
        binding.titleView.text = collection.collectionName
        // Color.parseColor throws IllegalArgumentException if the collection's color string is not
        // a recognized color.
        binding.cardView.setCardBackgroundColor(Color.parseColor(collection.color))
        binding.container.setOnClickListener(CollectionClickListener(this, collection, 0))
        val isEmpty = collection.items.isEmpty()
        binding.nestedAssetsList.visibility = if (isEmpty) View.GONE else View.VISIBLE
        binding.errorCard.root.visibility = if (isEmpty) View.VISIBLE else View.GONE
        // Exactly one of the nested list and the error card is visible, so a recycled holder never
        // shows both.
        if (isEmpty) {
            binding.errorCard.textView.text = title.value as String
            binding.errorCard.root.setOnClickListener(CollectionClickListener(this, collection, 1))
        } else {
            binding.nestedAssetsList.adapter = NestedAssetsAdapter(collection.items, HomeSection.PinnedCollection, callback)
        }
    }
}
