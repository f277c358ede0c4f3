package com.salesforce.wave.ui.settings

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Shows the developer settings (request and debug switches) that the dashboard menu opens. */
class DeveloperSettingsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, DeveloperSettingsFragment())
                .commit()
        }
    }
}
