package wave

import android.os.SystemClock

/** The signed-in user's session: [start] marks its beginning once a login has set the network client. */
object WaveSession {
    /** Uptime in milliseconds at which the current session started; 0 before the first login. */
    @Volatile
    @JvmStatic
    var startedAt = 0L
        private set

    @JvmStatic
    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }
}
