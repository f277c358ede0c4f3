@file:OptIn(InternalComposeApi::class)
@file:JvmName("CollectionItemComposables")

package app.asset.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.collection.menu.CollectionItemAction
import app.collection.menu.CollectionItemCard
import app.collection.menu.ComposableCalls
import com.salesforce.easdk.impl.data.collection.Collection
import com.salesforce.easdk.impl.data.collection.CollectionItem

/**
 * One item cell of a collection's grid, in the form the Compose compiler gives a composable: a
 * material3 Card whose content is the first commit's card body (CollectionItemCard: the item's
 * image, label and menu), and a tap on the cell hands the item to onItemClick (which launches it);
 * the callbacks take the order of the screen's content (CollectionScreenContent: the click, then
 * the lock check). The others are the item menu's (find, action, remove, open, details), handed to
 * the card's action row in its order. Recomposed through CollectionItemAction; changed and
 * defaults are not read.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun CollectionItemView(
    item: CollectionItem,
    collection: Collection,
    onItemClick: Function1<*, *>,
    findAsset: Function1<*, *>,
    onItemAction: Function2<*, *, *>,
    onRemoveItem: Function1<*, *>,
    onOpenAsset: Function1<*, *>,
    onAssetDetails: Function1<*, *>,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val restart = composer.startRestartGroup(-745712931)
    val modifier = Modifier.padding(8.dp).clickable { (onItemClick as (CollectionItem) -> Any?)(item) }
    val content = CollectionItemCard(
        item, collection, findAsset as (String) -> Boolean,
        { _: String, it: CollectionItem -> (onItemAction as (String, Any) -> Any?)(it.id, it.assetType) },
        onRemoveItem as (String) -> Unit, onOpenAsset as (String) -> Unit, onAssetDetails as (String) -> Unit
    )
    ComposableCalls.card(modifier, content, composer)
    restart.endRestartGroup()?.updateScope(
        CollectionItemAction(
            item, collection, onItemClick, findAsset, onItemAction, onRemoveItem, onOpenAsset, onAssetDetails, changed,
            defaults
        ) as (Composer, Int) -> Unit
    )
}
