package app.asset.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.collection.menu.BooleanSetter
import app.collection.ui.CollectionUtils
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.data.collection.CollectionItem

/**
 * The menu of one item cell of a collection's grid: a button that opens the item's actions
 * (CollectionUtils.CollectionItemRow) under it, each handed the cell's callbacks in the order that
 * the grid passes them; an action closes them (BooleanSetter). The actions open in the cell rather
 * than in a pop-up window.
 */
@Composable
fun CollectionItemMenu(
    item: CollectionItem,
    canModify: Boolean,
    findAsset: (String) -> Boolean,
    onAddToCollection: (String, CollectionItem) -> Unit,
    onRemoveItem: (String) -> Unit,
    onOpenAsset: (String) -> Unit,
    onAssetDetails: (String) -> Unit,
) {
    val expandedState = remember { mutableStateOf(false) }
    var expanded by expandedState
    Column {
        val label = stringResource(R.string.collection_item_menu_open)
        IconButton(onClick = { expanded = !expanded }, modifier = Modifier.semantics { contentDescription = label }) {
            Text("\u22EE")
        }
        if (expanded) {
            @Suppress("UNCHECKED_CAST")
            val onDismiss = remember { BooleanSetter(expandedState, 1) } as () -> Unit
            CollectionUtils.CollectionItemRow(
                item, canModify, findAsset, onAddToCollection, onRemoveItem, onOpenAsset, onAssetDetails, onDismiss
            )
        }
    }
}
