/*
 * Wraps the per-user UI SharedPreferences file, exposed to Java as a plain field.
 */
package app.settings2

import android.content.SharedPreferences

class UiPrefs(@JvmField val preferences: SharedPreferences)
