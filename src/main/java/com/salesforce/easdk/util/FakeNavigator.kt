/*
 * Base for stub navigators that let a navigation graph be inflated and queried, for example for
 * deep links, without navigating. Destinations are plain NavDestinations, and navigate and
 * popBackStack always throw.
 */
package com.salesforce.easdk.util

import android.os.Bundle

import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

internal abstract class FakeNavigator : Navigator<NavDestination>() {
  final override fun createDestination(): NavDestination = NavDestination("")

  final override fun navigate(
      destination: NavDestination,
      args: Bundle?,
      navOptions: NavOptions?,
      navigatorExtras: Extras?
  ): NavDestination? = throw UnsupportedOperationException("Should not call navigate in FakeNavigator")

  final override fun popBackStack(): Boolean =
      throw UnsupportedOperationException("Should not call createDestination in FakeNavigator")
}
