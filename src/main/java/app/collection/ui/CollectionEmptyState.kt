@file:OptIn(InternalComposeApi::class)

package app.collection.ui

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext
import app.collection.menu.ComposableCalls
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.data.collection.Collection

/**
 * The grid cell of a collection with no items, in the form the Compose compiler gives a
 * composable: the empty-collection message. changed is not read.
 */
fun CollectionEmptyState(collection: Collection, composer: Composer, changed: Int) {
    val context = composer.consume(LocalContext) as Context
    ComposableCalls.text(context.getString(R.string.collections_empty_message), composer)
}
