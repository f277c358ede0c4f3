/*
 * Wraps the per-user feedback SharedPreferences file that PrefsRegistry opens and caches.
 */
package app.settings2

import android.content.SharedPreferences

class FeedbackPrefs(val preferences: SharedPreferences)
