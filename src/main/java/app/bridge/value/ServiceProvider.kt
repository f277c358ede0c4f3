package app.bridge.value

import androidx.lifecycle.Z_2
import app.featureflags.FeatureFlagStore
import app.scripting.AppContext
import app.scripting.JsonMapper
import app.settings2.PrefsRegistry
import com.salesforce.analytics.chart.eclairng.EclairNGRuntime
import com.salesforce.analytics.chart.eclairng.util.EclairNGSdkManager
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.DateRuntimeHelper
import com.salesforce.easdk.impl.data.FavoritesRepo
import com.salesforce.easdk.impl.data.collection.CollectionRepo
import com.salesforce.easdk.impl.data.home.DefaultHomeListCache
import com.salesforce.easdk.impl.data.home.DefaultHomeListNetwork
import com.salesforce.easdk.impl.data.home.DefaultHomeListRepository
import com.salesforce.easdk.impl.data.home.HomeListRepository
import com.salesforce.easdk.impl.network.ChartNetworkApiMixin
import com.salesforce.easdk.impl.network.ImageFetcher
import com.salesforce.easdk.impl.room.EaSdkDatabase
import com.salesforce.easdk.impl.ui.data.GlobalFilterItem
import home.list.viewmodel.ErrorMessageProvider
import sdk.bootstrap.AnalyticsSdk

/**
 * Supplies one of several lazily created values, selected by [index].
 */
class ServiceProvider(val index: Int) : () -> Any? {
    /**
     * Each call builds or fetches anew; in the uses shown it backs a lazy delegate, so it runs
     * once per holder. Any index outside 0 to 28 gives the same result as 6.
     */
    override fun invoke(): Any? =
        when (index) {
            // Fresh empty Jackson nodes for EmptyArrayValue and EmptyObjectValue.
            0 -> JsonMapper.mapper.createArrayNode()
            1 -> JsonMapper.mapper.createObjectNode()
            // Mode 0 is Context.MODE_PRIVATE.
            2 -> AppContext.context.getSharedPreferences("feature_flags", 0)
            3 -> Z_2(FeatureFlagStore.flagsWithOverrides())
            4 -> HomeListRepository.getInstance()
            5 -> FavoritesRepo.getInstance()
            6 -> AnalyticsSdk.getAnalytics()
            7 -> ErrorMessageProvider(AnalyticsSdk.getContext())
            // A string resource resolved on the SDK context at call time.
            8 -> AnalyticsSdk.getContext().getString(2131952424)
            9 -> true
            10 -> EclairNGRuntime.b()
            11 -> EclairNGRuntime.e()
            12 -> EclairNGRuntime.a()
            13 -> EclairNGRuntime.c()
            14 -> EclairNGSdkManager.b()
            15 -> EclairNGSdkManager.a()
            16 -> JSRuntime.b()
            17 -> DateRuntimeHelper.c()
            18 -> FavoritesRepo.Companion.a()
            19 -> CollectionRepo.Companion.a()
            20 -> DefaultHomeListCache.a()
            21 -> DefaultHomeListNetwork.Companion.a()
            22 -> DefaultHomeListRepository.a()
            23 -> HomeListRepository.Companion.a()
            24 -> ChartNetworkApiMixin.a()
            25 -> ImageFetcher.Builder.a()
            26 -> EaSdkDatabase.b()
            27 -> GlobalFilterItem.a()
            28 -> PrefsRegistry.getUiPrefs()
            else -> AnalyticsSdk.getAnalytics()
        }
}
