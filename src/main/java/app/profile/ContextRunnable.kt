package app.profile

import android.content.Context
import androidx.profileinstaller.ProfileInstaller

/** Writes the app's install profile for [context] (kind 0, posted a few seconds after start). */
class ContextRunnable(private val context: Context, private val kind: Int) : Runnable {
    override fun run() {
        ProfileInstaller.writeProfile(context)
    }
}
