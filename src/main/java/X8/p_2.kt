package X8

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/** kotlinx.coroutines' main-thread dispatcher (its MainDispatcherLoader) as the shrunk code reads it. */
object p_2 {
    val a: MainCoroutineDispatcher get() = Dispatchers.Main
}
