package com.salesforce.easdk.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider

import sdk.bootstrap.AnalyticsSdk

/**
 * Builds intents for the EA app and matches URIs against the dashboard, lens and report navigation
 * graphs.
 */
object DeepLinkHelper {
  private const val EA_APP_ID = "com.example.analytics"
  private const val WAVE_PLAY_STORE_LINK = "https://play.google.com/store/apps/details?id=$EA_APP_ID"

  /**
   * Intent for an EA app activity with optional url, else for the EA app package with that url.
   */
  @JvmStatic
  @JvmOverloads
  fun intentForEAApp(context: Context, uri: Uri? = null): Intent {
    // Try to get the EA app launch intent
    var intent: Intent? = context.packageManager.getLaunchIntentForPackage(EA_APP_ID)

    // If no launch intent is available, target the EA app package
    if (intent == null) {
      // Without a launch intent, the intent is only restricted to the package and names no
      // activity.
      intent = Intent().setPackage(EA_APP_ID)
    }

    // View the url in the EA app
    intent.action = Intent.ACTION_VIEW
    // A null uri leaves the intent with no data.
    intent.data = uri
    return intent
  }

  /** Chooser intent for the EA app link on google play store with optional title */
  @JvmStatic
  @JvmOverloads
  fun intentForEAOnPlayStore(chooserTitle: String? = null): Intent =
      Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(WAVE_PLAY_STORE_LINK)), chooserTitle)

  /** Dashboard navigation graph to query deep links against, built with stub navigators. */
  private val dashboardGraph: NavGraph by lazy {
    // Stub navigators let the graph inflate for deep link matching only; navigating with them
    // throws. Inflated once, on first use, with the SDK context.
    val provider = NavigatorProvider()
    provider.addNavigator(NavGraphNavigator(provider))
    provider.addNavigator(DialogNavigator())
    provider.addNavigator(FragmentNavigator())
    NavInflater(AnalyticsSdk.getContext(), provider).inflate(2131755011)
  }

  /** Lens navigation graph to query deep links against, built with stub navigators. */
  private val lensGraph: NavGraph by lazy {
    val provider = NavigatorProvider()
    provider.addNavigator(NavGraphNavigator(provider))
    provider.addNavigator(DialogNavigator())
    provider.addNavigator(FragmentNavigator())
    NavInflater(AnalyticsSdk.getContext(), provider).inflate(2131755013)
  }

  /** Report navigation graph to query deep links against, built with stub navigators. */
  private val reportGraph: NavGraph by lazy {
    val provider = NavigatorProvider()
    provider.addNavigator(NavGraphNavigator(provider))
    provider.addNavigator(DialogNavigator())
    provider.addNavigator(FragmentNavigator())
    NavInflater(AnalyticsSdk.getContext(), provider).inflate(2131755015)
  }

  /**
   * Null when no destination in the dashboard graph matches.
   */
  fun getDashboardBundleFromUri(uri: Uri): Bundle? {
    val fullUri = NavDeepLinkRequest.Builder.fromUri(uri).build()
    val match = dashboardGraph.matchDeepLink(fullUri)
    return match?.matchingArgs
  }

  /**
   * Null when no destination in the lens graph matches.
   */
  fun getLensBundleFromUri(uri: Uri): Bundle? {
    val fullUri = NavDeepLinkRequest.Builder.fromUri(uri).build()
    val match = lensGraph.matchDeepLink(fullUri)
    return match?.matchingArgs
  }

  fun getReportIdFromUri(uri: Uri): String {
    val fullUri = NavDeepLinkRequest.Builder.fromUri(uri).build()
    val match = reportGraph.matchDeepLink(fullUri)
    // Throws IllegalArgumentException when no report destination matches or the match has no
    // reportId argument.
    return requireNotNull(match?.matchingArgs?.getString("reportId")) {
      "No report id found in url: $uri"
    }
  }

  /**
   * Queries the same lazily inflated graph, so the first call pays for inflation.
   */
  fun isDashboardUri(uri: Uri): Boolean = dashboardGraph.hasDeepLink(uri)

  fun isLensUri(uri: Uri): Boolean = lensGraph.hasDeepLink(uri)

  fun isReportUri(uri: Uri): Boolean = reportGraph.hasDeepLink(uri)
}
