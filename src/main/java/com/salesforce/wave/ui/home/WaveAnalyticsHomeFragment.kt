/*
 * A subclass of the SDK's AnalyticsHomeFragment that adds no members.
 */
package com.salesforce.wave.ui.home

import com.salesforce.easdk.impl.ui.home.view.AnalyticsHomeFragment

class WaveAnalyticsHomeFragment : AnalyticsHomeFragment()
