package app.tasks

import app.soup.IndexSpec
import app.soup.SoupStore

/** Builds the soup's indexes ([argument]) off the calling thread; [kind] names the caller. */
class SwitchRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        SoupStore.createIndexes(argument as Array<IndexSpec>)
    }
}
