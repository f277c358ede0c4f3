/*
 * Makes threads that all get the same fixed name and the daemon flag given at construction, so
 * threads from one factory can't be told apart by name.
 */
package app.threading

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(private val threadName: String, private val daemon: Boolean) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {

        val thread = threadName.let {
            Thread(runnable, it)
        }
        thread.isDaemon = daemon
        return thread
    }
}
