/*
 * Removes the view model's report from the favorites repository and posts a FavoriteEvent to
 * analytics on success. Any failure other than cancellation is passed to a_2.x and then set as a
 * one-shot error message.
 */
package app.filter2

import android.support.v4.media.session.a_2
import app.events.Event
import app.events2.FavoriteEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import sdk.bootstrap.AnalyticsSdk

class RemoveFavoriteLambda(private val viewModel: ReportViewModel, private val scope: CoroutineScope) {

    suspend operator fun invoke()
    {
        try {
            viewModel.favoritesRepo.removeFavorite(viewModel.reportId)
            AnalyticsSdk.getAnalytics().post(FavoriteEvent())
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation still propagates instead of being shown as
            // an error.
            throw e
        } catch (e: Throwable) {
            a_2.x(scope, "removeFavorite", e.toString(), null)
            // Error message string resource shown when removing the favorite fails
            viewModel.errorState.setValue(Event(AnalyticsSdk.getContext2().getString(2131952307)))
        }
    }

}
