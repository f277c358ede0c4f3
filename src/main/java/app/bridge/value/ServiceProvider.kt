/*
 * Acts as a zero-argument factory passed to Kotlin's lazy delegate, so one class backs many lazily
 * initialized properties: the index fixed at construction picks what invoke builds or fetches, and
 * the lazy wrapper caches the first result. Indices 0 and 1 create empty Jackson array and object
 * nodes for the empty singletons; the others fetch preferences, repositories, SDK runtimes,
 * resources and display metrics.
 */
package app.bridge.value

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import app.featureflags.FeatureFlagStore
import app.scripting.AppContext
import app.scripting.JsonMapper
import app.settings2.PrefsRegistry
import com.salesforce.analytics.chart.eclairng.EclairNGRegistrar
import com.salesforce.analytics.chart.eclairng.EclairNGRuntime
import com.salesforce.analytics.chart.eclairng.util.EclairNGSdkManager
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.DateRuntimeHelper
import com.salesforce.easdk.impl.data.FavoritesRepo
import com.salesforce.easdk.impl.data.collection.CollectionRepo
import com.salesforce.easdk.impl.data.home.DefaultHomeListNetwork
import com.salesforce.easdk.impl.data.home.DefaultHomeListRepository
import com.salesforce.easdk.impl.room.EaSdkDatabase
import com.salesforce.analyticschartingfoundation.ACLChartType
import home.list.viewmodel.ErrorProducer
import sdk.bootstrap.AnalyticsSdk

/**
 * Supplies one of several lazily created values, selected by [index].
 */
class ServiceProvider(val index: Int) : () -> Any? {
    /**
     * Each call evaluates again; caching comes only from the holding lazy delegate, so a direct
     * call to index 0 yields a new ArrayNode every time.
     */
    override fun invoke(): Any? =
        when (index) {
            0 -> JsonMapper.mapper.createArrayNode()
            1 -> JsonMapper.mapper.createObjectNode()
            // Opens the private SharedPreferences file named feature_flags from the app context.
            2 -> AppContext.context.getSharedPreferences("feature_flags", Context.MODE_PRIVATE)
            3 -> MutableLiveData(FeatureFlagStore.getFlagsWithOverrides())
            4 -> DefaultHomeListRepository.getInstance()
            5 -> FavoritesRepo.instance
            6 -> AnalyticsSdk.getAnalytics()
            7 -> ErrorProducer(AnalyticsSdk.getContext())
            // Reads a string resource by numeric id from the SDK context.
            8 -> AnalyticsSdk.getContext().getString(2131952424)
            9 -> true
            // 10 to 27: the values that those classes hold in their own lazy delegates.
            10 -> EclairNGRuntime.getJSContext(ACLChartType.Flavor.EclairNG)
            11 -> EclairNGRuntime.getJSContext(ACLChartType.Flavor.Pulse)
            12 -> EclairNGRuntime.getEclairNG(ACLChartType.Flavor.EclairNG)
            13 -> EclairNGRuntime.getEclairNG(ACLChartType.Flavor.Pulse)
            14 -> EclairNGSdkManager.urlBitmapCache
            15 -> EclairNGRegistrar().registerCustomMaps()
            16 -> JSRuntime.getRootContext()
            17 -> DateRuntimeHelper.presetLabelMap
            18 -> FavoritesRepo.instance
            19 -> CollectionRepo.instance
            20 -> EaSdkDatabase.database.homeListDao()
            21 -> DefaultHomeListNetwork()
            22 -> DefaultHomeListRepository.getInstance()
            23 -> DefaultHomeListRepository.getInstance()
            24 -> Resources.getSystem().displayMetrics
            25 -> Resources.getSystem().displayMetrics
            26 -> EaSdkDatabase.database
            27 -> AnalyticsSdk.getContext().getString(com.salesforce.easdk.R.string.RG_text_LABEL_All)
            // Index 28 is the last explicit case; any other index, negative ones included, reaches
            // the else branch, which returns the same call as index 6.
            28 -> PrefsRegistry.getUiPrefs()
            else -> AnalyticsSdk.getAnalytics()
        }
}
