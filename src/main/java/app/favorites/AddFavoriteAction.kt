package app.favorites

import S8.H_2
import android.support.v4.media.session.a_2
import event.Event
import app.events2.FavoriteEvent
import com.salesforce.easdk.R

class AddFavoriteAction(private val viewModel: HomeSummaryViewModel, private val recordId: String) {

   suspend operator fun invoke(coroutineScope: H_2) {
      // FavoriteEvent is posted only after addFavorite returns; any failure is logged and shown as
      // an add-failure message instead of propagating.
      try {
         viewModel.favoritesRepo.addFavorite(recordId)
         viewModel.eventBus.d(FavoriteEvent())
      } catch (t: Throwable) {
         a_2.x(coroutineScope, "addFavorite", t.toString(), null)
         viewModel.messageLiveData.j(Event(FavoritesError(R.string.favorites_add_failure)))
      }
   }
}
