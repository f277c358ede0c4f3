package D6

import androidx.lifecycle.ProcessLifecycleOwner
import sdk.bootstrap.AnalyticsSdk

/**
 * Posted to the main thread at start (kind 0, the only one the app posts): registers the SDK's
 * lifecycle observer for the process's foreground and background events.
 */
class MainThreadTask(val kind: Int) : Runnable {
    override fun run() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(AnalyticsSdk.lifecycleObserver)
    }
}
