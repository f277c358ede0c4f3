@file:OptIn(InternalComposeApi::class)

package app.util5

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import app.collection.menu.ComposableCalls

/** Composables the dispatchers call through this helper object. */
object AppUtils {
    /**
     * The selected items, in the form the Compose compiler gives a composable (DispatchFunction
     * kind 2 recomposes it): one line of text per item. changed is not read.
     */
    fun renderSelectedItems(items: List<*>, composer: Composer, changed: Int) {
        for (item in items) ComposableCalls.text(item.toString(), composer)
    }
}
