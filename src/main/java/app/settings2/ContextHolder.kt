/*
 * Holds an Android Context that PrefsRegistry uses to open per-user SharedPreferences files.
 */
package app.settings2

import android.content.Context

class ContextHolder(val context: Context)
