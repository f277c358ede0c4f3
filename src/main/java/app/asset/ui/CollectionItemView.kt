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
import app.collection.menu.ComposableCalls
import com.salesforce.easdk.impl.data.collection.Collection
import com.salesforce.easdk.impl.data.collection.CollectionItem

/**
 * One item cell of a collection's grid, in the form the Compose compiler gives a composable: the
 * item's label, and a tap on the cell hands the item to onItemClick (which launches it); the
 * callbacks take the order of the screen's content (CollectionScreenContent: the click, then the
 * lock check). The others are the item menu's (find, action, remove, open, details). Recomposed
 * through CollectionItemAction; changed and defaults are not read.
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
    val modifier = Modifier.clickable { (onItemClick as (CollectionItem) -> Any?)(item) }.padding(8.dp)
    ComposableCalls.startColumnNode(modifier, composer)
    ComposableCalls.text(item.label ?: "", composer)
    ComposableCalls.itemMenu(
        item, collection.permissions.modify, findAsset as (String) -> Boolean,
        { _: String, it: CollectionItem -> (onItemAction as (String, Any) -> Any?)(it.id, it.assetType) },
        onRemoveItem as (String) -> Unit, onOpenAsset as (String) -> Unit, onAssetDetails as (String) -> Unit, composer
    )
    composer.endNode()
    restart.endRestartGroup()?.updateScope(
        CollectionItemAction(
            item, collection, onItemClick, findAsset, onItemAction, onRemoveItem, onOpenAsset, onAssetDetails, changed,
            defaults
        ) as (Composer, Int) -> Unit
    )
}
