/*
 * Builds the report screen's view model, choosing between two implementations by a feature flag.
 * Both get the same client, favorites repository, perf logger provider and feedback preferences,
 * which are obtained once when the factory is constructed.
 */
package app.filter2

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.chart.picker.FilterArgs
import app.featureflags.FeatureFlagStore
import app.settings2.FeedbackPrefs
import app.settings2.PrefsRegistry
import com.salesforce.easdk.impl.data.FavoritesRepo
import com.salesforce.easdk.impl.network.WaveClient
import sdk.bootstrap.PerfLoggerProvider

/**
 * ReportViewModel factory
 *
 */
class ReportViewModelFactory(private val arguments: Bundle) : ViewModelProvider.Factory {
    private val reportApi: WaveClient = WaveClient.getInstance()
    private val favoritesRepo = FavoritesRepo.getInstance()
    private val perfLoggerProvider = PerfLoggerProvider(28)
    private val feedbackPrefs: FeedbackPrefs = PrefsRegistry.getFeedbackSettings()

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val activityModel: ViewModel
        // Accepts ReportScreenViewModel or any of its supertypes; the chosen instance is returned
        // cast to the requested type.
        if (modelClass.isAssignableFrom(ReportScreenViewModel::class.java)) {
            val filterArgs = FilterArgs.fromBundle(arguments)
            // The lens based view model is used when the report lens feature is enabled
            activityModel = if (FeatureFlagStore.isEnabled("android.com.salesforce.chatter.plugins.oa.reportLens")) {
                CategoryViewHolder(filterArgs, reportApi, favoritesRepo, perfLoggerProvider, feedbackPrefs)
            } else {
                StandardReportViewModel(filterArgs, reportApi, favoritesRepo, perfLoggerProvider, feedbackPrefs)
            }
            @Suppress("UNCHECKED_CAST")
            return activityModel as T
        }
        // Any other requested class fails here instead of returning null, so callers must only ask
        // for the report screen type.
        throw IllegalArgumentException("Unsupported view model class, $modelClass")
    }
}
