/*
 * Builds one of many SDK values on demand, chosen by an integer kind. Because it is a () -> Any?,
 * it can be handed straight to lazy, as AnalyticsSdk does with kind 0 for its event bus. Each
 * invoke recomputes its value, so any caching is up to whoever wraps it. Callers must cast the
 * Any? result to the type their kind produces. Many kinds read AnalyticsSdk.context.
 */
package sdk.bootstrap

import app.analytics.AnalyticsHub
import app.analytics.SessionProperties
import app.analytics.TimeSpentBuckets
import app.events2.EventBusHelper
import app.events2.LazyConstants
import app.favorites.HomeViewModelFactory
import app.image.ImageModelLoader
import app.page.PageDefaults
import app.page.SessionPropertiesProvider
import app.picker.AssetPickerViewModelFactory
import app.settings2.PrefsRegistry
import android.support.v4.media.session.a_2
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import com.salesforce.easdk.impl.analytic.perf.PerfLogger
import com.salesforce.easdk.impl.bridge.common.EaLoader
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime
import com.salesforce.easdk.impl.data.FavoritesRepo
import com.salesforce.easdk.impl.data.collection.CollectionRepo
import com.salesforce.easdk.impl.data.home.DefaultFavoritesCache
import com.salesforce.easdk.impl.data.home.DefaultHomeListCache
import com.salesforce.easdk.impl.data.home.DefaultHomeListRepository
import com.salesforce.easdk.impl.data.report.ReportFeedbackData
import com.salesforce.easdk.impl.network.WaveClient
import java.io.ByteArrayInputStream
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import org.greenrobot.eventbus.EventBus

/** Creates the SDK's lazily initialised values; [kind] selects which one. */
class ServiceFactory(val kind: Int) : () -> Any? {
    /**
     * Nothing is cached here: each call builds or fetches afresh, so kind 14, for example, returns
     * a new mutable map every time.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> LazyConstants.deferredValue.value as EventBus
        1 -> {
            // The tracker lookup's result is discarded; the kind yields the lazily built session
            // properties.
            AnalyticsSdk.getProvider(AnalyticsProduct.CRMA)
            SessionPropertiesProvider.lazyProperties.value
        }
        2 -> ByteArrayInputStream(ByteArray(0))
        3 -> HomeViewModelFactory()
        4 -> DefaultHomeListCache(PageDefaults.homeListCache)
        5 -> DefaultFavoritesCache()
        6 -> SessionProperties()
        7 -> DefaultHomeListRepository.getInstance()
        8 -> CollectionRepo.instance
        9 -> FavoritesRepo.instance
        10 -> AnalyticsSdk.analytics
        11 -> PrefsRegistry.getUiPrefs()
        12 -> AnalyticsHub()
        // Yields the app's versionName, or an empty string when it is null or the package lookup
        // fails; in that case the failure goes to a_2.v.
        13 -> try {
            AnalyticsSdk.context.packageManager
                .getPackageInfo(AnalyticsSdk.context.packageName, 0)
                .versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            a_2.v(e, TimeSpentBuckets::class.java, "getVersionName")
            ""
        }
        14 -> mutableMapOf(
            "Accessed Details Panel" to "No",
            "Action" to "None",
            "Count: Favorites" to "Unknown",
            "Count: Pinned Collection" to "Unknown",
            "Launched from Recents" to "0"
        )
        // Built anew on each call from the current clock, screen and network. Calendar field 7
        // with style 2 are DAY_OF_WEEK and LONG, giving a full English day name such as Monday. A
        // 600dp-wide screen counts as Tablet and a 599dp one as Phone. ConcurrentHashMap rejects
        // null values, so nullable lookups fall back to an empty string.
        15 -> ConcurrentHashMap(
            mapOf(
                "Day of Week" to (Calendar.getInstance().getDisplayName(7, 2, Locale.ENGLISH) ?: ""),
                "Device Type" to if (AnalyticsSdk.context.resources.configuration.screenWidthDp >= 600) "Tablet" else "Phone",
                "Network Type" to run {
                    val cm = AnalyticsSdk.context.getSystemService("connectivity") as ConnectivityManager
                    val info = cm.activeNetworkInfo
                    // A network that exists but is not connected is treated like no network, so
                    // both cases end in Offline.
                    val network = info?.takeIf { it.isConnected }
                    when (network?.type) {
                        // Mapping of ConnectivityManager constants to provided network types.
                        ConnectivityManager.TYPE_WIFI -> "WiFi"
                        ConnectivityManager.TYPE_ETHERNET -> "Ethernet"
                        // WiMAX is grouped with the cellular types as Mobile.
                        ConnectivityManager.TYPE_MOBILE,
                        ConnectivityManager.TYPE_MOBILE_DUN,
                        ConnectivityManager.TYPE_MOBILE_HIPRI,
                        ConnectivityManager.TYPE_MOBILE_MMS,
                        ConnectivityManager.TYPE_MOBILE_SUPL,
                        ConnectivityManager.TYPE_WIMAX -> "Mobile"
                        ConnectivityManager.TYPE_BLUETOOTH -> "Bluetooth"
                        null -> "Offline"
                        else -> "Unknown Connection"
                    }
                },
                "App Launch Method" to "Direct",
                "User Type" to "Not External",
                "Login Status" to "Logged Out",
                "OrgId" to "Not Logged In",
                "Build" to (TimeSpentBuckets.lazyLabels.value as String),
                "namespace" to "SEAnalyticsSDK"
            )
        )
        // Kinds 16 and 27 both yield Unit.
        16 -> Unit
        17 -> com.salesforce.androidsdk.app.b_2.a()
        18 -> EaLoader.jsNativeSetup
        19 -> AssetPickerViewModelFactory()
        20 -> WaveClient.getInstance().instanceUrl
        21 -> a_2.h(AnalyticsSdk.context, 200).toInt()
        22 -> a_2.h(AnalyticsSdk.context, 12).toInt()
        23 -> AnalyticsSdk.context.resources.getColor(2131100730)
        24 -> ReportFeedbackData.buildJsonString()
        // Reads the SDK config value first and discards it, then builds a new bus from
        // EventBusHelper's builder.
        25 -> {
            AnalyticsSdk.providerCache.sharedProviders.sdkConfig.value
            EventBusHelper.eventBus.build()
        }
        26 -> ImageModelLoader()
        27 -> Unit
        28 -> PerfLogger(AnalyticsProduct.OA)
        else -> {
            // Any kind outside 0 to 28, negatives included, registers the JS runtime services and
            // yields Unit.
            JSRuntime.registerServices()
            Unit
        }
    }

    /**
     * Each call makes a fresh factory, so the URL is read from WaveClient at that moment rather
     * than remembered.
     */
    companion object {
        /** The signed-in user's instance URL (kind 20). */
        @JvmStatic
        fun getCurrentInstanceUrl(): String = ServiceFactory(20)() as String
    }
}
