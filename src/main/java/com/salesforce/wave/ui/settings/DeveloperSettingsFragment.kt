package com.salesforce.wave.ui.settings

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import com.salesforce.wave.R

class DeveloperSettingsFragment : PreferenceFragmentCompat() {

    /**
     * Inflates the developer settings, or the screen under [rootKey] when one is given (the library
     * throws if that key names no PreferenceScreen).
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences_dev_settings, rootKey)
    }
}
