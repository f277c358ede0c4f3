/*
 * Adds an asset to favorites through the view model's repository, then posts a FavoriteEvent; any
 * failure goes to a_2.x with the scope and is published on events.
 */
package app.collection3

import app.events2.FavoriteEvent
import event.Event
import kotlinx.coroutines.CoroutineScope
import sdk.bootstrap.AnalyticsSdk

internal suspend fun CollectionViewModel2.addFavoriteVm(scope: CoroutineScope, assetId: String) {
    try {
        favoritesRepo.addFavorite(assetId)
        AnalyticsSdk.getAnalytics().post(FavoriteEvent())
    } catch (e: Throwable) {
        android.support.v4.media.session.a_2.x(scope, "addFavorite", e.toString(), null)
        events.setValue(Event(e))
    }
}
