package app.scripting

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class WeakValueProperty(initialValue: Any?) : ReadWriteProperty<Any?, Any?> {

    /**
     * The referent can be reclaimed at any time; reads then return null.
     */
    private var ref: WeakReference<Any?> = WeakReference(initialValue)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        ref = WeakReference(value)
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? = ref.get()
}
