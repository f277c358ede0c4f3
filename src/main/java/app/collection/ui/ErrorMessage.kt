@file:OptIn(InternalComposeApi::class)

package app.collection.ui

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext
import app.collection.menu.ComposableCalls
import app.collection.menu.CollectionErrorMapper

/**
 * The grid cell of a collection whose items failed to load, in the form the Compose compiler gives
 * a composable: the error's message as the collection errors map it. changed is not read.
 */
fun ErrorMessage(error: Throwable, composer: Composer, changed: Int) {
    val context = composer.consume(LocalContext) as Context
    ComposableCalls.text(CollectionErrorMapper(context).getErrorMessage(error), composer)
}
