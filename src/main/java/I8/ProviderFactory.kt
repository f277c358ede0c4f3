package I8

import analytics.RuntimeLogSession
import app.analytics2.EncryptionKeyStore
import app.analytics2.PreferencesHelper
import app.page.AppProvider
import app.page.RequestSender
import app.page.SdkConfig
import app.page.SessionProvider
import app.featureflags.FeatureFlag
import com.salesforce.androidsdk.app.SalesforceSDKManager
import com.salesforce.easdk.impl.data.featureflag.hostedFeatureFlags
import com.salesforce.wave.providers.WaveNetworkProvider
import sdk.bootstrap.ServiceFactory

/**
 * The app's side of the provider registry: what WaveApplication hands to the SDK's shared
 * providers, which build each part from it on first use.
 */
class ProviderFactory : AppProvider, EncryptionKeyStore, SdkConfig, PreferencesHelper, SessionProvider, RuntimeLogSession {
    init {
        // The network APIs send through RequestSender.scopeProvider: the same sender.
        RequestSender.scopeProvider = WaveNetworkProvider
    }

    /** Requests go through WaveNetworkProvider, which hands them to the signed-in user's client. */
    val requestSender: RequestSender
        get() = WaveNetworkProvider

    /** The home list cache (ServiceFactory kind 4). */
    override val providerCache: Lazy<Any?> = lazy(ServiceFactory(4))

    /** The favorites cache that FavoritesRepo hands its queries to (ServiceFactory kind 5). */
    override val lazyQueryListener: Lazy<Any?> = lazy(ServiceFactory(5))

    /** The SDK's key, so the SDK database is kept on disk, encrypted with it. */
    override val encryptionKey: Lazy<String?> = lazy { SalesforceSDKManager.getEncryptionKey() }

    /** The app's hosted flags (FeatureFlagDefinition), each on by its definition until overridden. */
    override val featureFlags: List<FeatureFlag>
        get() = hostedFeatureFlags

    override fun isEnabled(identifier: String): Boolean =
        hostedFeatureFlags.firstOrNull { it.identifier == identifier }?.enabled ?: false
}
