package collections

import java.lang.ref.WeakReference

/** Reads the views that presenters hold weakly. */
object ViewRefs {
    /** The view, or null once it is gone. */
    @JvmStatic
    fun <T> resolve(ref: WeakReference<T>): T? = ref.get()
}
