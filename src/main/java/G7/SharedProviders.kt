package G7

import I8.ProviderFactory
import app.analytics2.EventLogger
import app.analytics2.PreferencesHelper
import app.analytics2.ShareChecker
import app.page.AppProvider
import app.page.RequestSender
import app.page.SdkConfig
import app.page.SessionProvider
import app.page.Tracker

/**
 * The providers that every product of the SDK shares (AnalyticsSdk reads them from its
 * providerCache); each is built on first use, the app's parts from its ProviderFactory.
 */
class SharedProviders(factory: ProviderFactory) {
    /** The tracker that WaveApplication registers for the CRMA product. */
    val tagProviders: Lazy<Tracker> = lazy { EventLogger }

    /** The tracker of every product that has none registered. */
    val tracker: Lazy<Tracker> = lazy { EventLogger }
    val requestSender: Lazy<RequestSender> = lazy { factory.requestSender }
    val shareChecker: Lazy<ShareChecker> = lazy { ShareChecker }
    val sessionProvider: Lazy<SessionProvider> = lazy { factory }
    val appProvider: Lazy<AppProvider> = lazy { factory }
    val preferencesHelper: Lazy<PreferencesHelper> = lazy { factory }
    val sdkConfig: Lazy<SdkConfig> = lazy { factory }
}
