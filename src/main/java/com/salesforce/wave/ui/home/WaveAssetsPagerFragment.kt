/*
 * A subclass of the SDK's AssetsPagerFragment that adds no members.
 */
package com.salesforce.wave.ui.home

import com.salesforce.easdk.impl.ui.browse.tabs.view.AssetsPagerFragment

class WaveAssetsPagerFragment : AssetsPagerFragment()
