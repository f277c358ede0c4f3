package app.filter2

import com.salesforce.easdk.R

import S8.H_2
import android.support.v4.media.session.a_2
import app.events2.FavoriteEvent
import app.messages.Event
import kotlinx.coroutines.CancellationException
import sdk.bootstrap.AnalyticsSdk

/**
 * Failures of the add or the analytics post are logged against scope and shown as a generic
 * unknown-error message; only cancellation is rethrown.
 */
suspend fun addFavorite(scope: H_2, viewModel: ReportViewModel) {
    try {
        viewModel.favoritesRepo.addFavorite(viewModel.reportId)
        AnalyticsSdk.getAnalytics().post(FavoriteEvent())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        a_2.x(scope, "addFavorite", e.toString(), null)
        viewModel.messages.setValue(Event(AnalyticsSdk.getContext2().getString(R.string.error_unknown)))
    }
}
