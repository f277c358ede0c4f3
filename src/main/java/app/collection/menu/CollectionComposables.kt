package app.collection.menu

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.salesforce.easdk.R

/** The composable lambdas that the item card's compiled form (CollectionItemCard) keeps as singletons. */
internal object CollectionComposables {
    /** The menu button's content: a vertical ellipsis, described as the opener of the item's actions. */
    @JvmField
    val menuButtonContent: @Composable () -> Unit = {
        val label = stringResource(R.string.collection_item_menu_open)
        Text("\u22EE", Modifier.semantics { contentDescription = label })
    }
}
