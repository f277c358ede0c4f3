/*
 * Exposes feature flags, with local overrides applied, as LiveData and changes them through
 * FeatureFlagStore. Every change reloads the whole list from the store.
 */
package com.salesforce.analytics.foundation.featureflag

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.featureflags.FeatureFlag
import app.featureflags.FeatureFlagStore

internal abstract class FeatureFlagViewModel : ViewModel() {
    abstract val flags: MutableLiveData<List<FeatureFlag>>

    abstract fun refreshFlags()
    abstract fun toggleFlag(identifier: String)

    class FeatureFlagViewModelImpl : FeatureFlagViewModel() {
        // Holds no value until refreshFlags runs.
        override val flags: MutableLiveData<List<FeatureFlag>> by lazy { MutableLiveData<List<FeatureFlag>>() }

        override fun refreshFlags() {
            flags.value = FeatureFlagStore.getFlagsWithOverrides()
        }

        override fun toggleFlag(identifier: String) {
            // An unknown identifier, or a list not yet loaded, returns without any change.
            val flagToToggle = flags.value?.firstOrNull { it.identifier == identifier } ?: return

            // Sets an override opposite to the value currently shown, then reloads so observers
            // see the stored state.
            FeatureFlagStore.setOverride(identifier, !flagToToggle.enabled)

            flags.value = FeatureFlagStore.getFlagsWithOverrides()
        }
    }
}
