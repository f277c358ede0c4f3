package app.shared

import java.lang.reflect.Method

/** A listener added to [target] by reflection; [remove] takes the same listener off again. */
class ListenerRegistration(val unregister: Method, val target: Any, val listener: Any) {
    fun remove() {
        unregister.invoke(target, listener)
    }
}
