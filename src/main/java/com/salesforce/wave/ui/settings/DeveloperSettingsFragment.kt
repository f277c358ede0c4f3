package com.salesforce.wave.ui.settings

import android.os.Handler
import androidx.preference.Preference
import androidx.preference.PreferenceScreen
import b2.r
import b2.v_2
import com.salesforce.wave.R

class DeveloperSettingsFragment : r() {

    override fun r(s: String?) {
        val manager = this.m
        // m must already be set, so this runs only after super.onCreate.
        if (manager == null) {
            throw RuntimeException("This should be called after super.onCreate.")
        }
        val context = requireContext()
        manager.e = true
        val xml = v_2(context, manager)
        var parser = context.resources.getXml(R.xml.preferences_dev_settings)
        var tmpScreen: Preference?
        try {
            tmpScreen = xml.c(parser)
        } finally {
            // Closed in finally so the parser is released even when inflation throws.
            parser.close()
        }
        val screen = tmpScreen as PreferenceScreen
        screen.j(manager)
        val editor = manager.d
        if (editor != null) {
            editor.apply()
        }
        manager.e = false
        if (s != null) {
            val root: Preference? = screen.w(s)
            tmpScreen = root
            // A missing key yields null, which also fails this check and throws.
            if (root !is PreferenceScreen) {
                throw java.lang.IllegalArgumentException(
                    "Preference object with key $s is not a PreferenceScreen"
                )
            }
        } else {
            tmpScreen = screen
        }
        val preferenceScreen = tmpScreen as PreferenceScreen?
        val manager2 = this.m
        val g = manager2.g
        // Same screen again is a no-op; otherwise the old one gets m() before replacement.
        if (preferenceScreen !== g) {
            if (g != null) {
                g.m()
            }
            manager2.g = preferenceScreen
            if (preferenceScreen != null) {
                o = true
                if (p) {
                    val r1: Handler = r
                    // At most one message 1 is queued, so repeated calls don't stack.
                    if (!r1.hasMessages(1)) {
                        r1.obtainMessage(1).sendToTarget()
                    }
                }
            }
        }
    }
}
