/*
 * Adds a record to favorites as a coroutine body. On success it posts a FavoriteEvent so that
 * subscribers reload. Any failure is passed to a_2.x and shown as a favorites error message.
 */
package app.favorites

import android.support.v4.media.session.a_2
import event.Event
import app.events2.FavoriteEvent
import com.salesforce.easdk.R
import kotlinx.coroutines.CoroutineScope

class AddFavoriteAction(private val viewModel: HomeSummaryViewModel, private val recordId: String) : suspend (CoroutineScope) -> Unit {

   override suspend fun invoke(coroutineScope: CoroutineScope) {
      try {
         viewModel.favoritesRepo.addFavorite(recordId)
         viewModel.eventBus.post(FavoriteEvent())
      } catch (t: Throwable) {
         a_2.x(coroutineScope, "addFavorite", t.toString(), null)
         viewModel.messageLiveData.setValue(Event(FavoritesError(R.string.favorites_add_failure)))
      }
   }
}
