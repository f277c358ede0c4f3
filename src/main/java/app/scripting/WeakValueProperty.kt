/*
 * Property delegate that keeps its value only through a WeakReference, so getValue can return null
 * after collection even when a non-null value was set; each set replaces the reference.
 */
package app.scripting

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class WeakValueProperty<T>(initialValue: T?) : ReadWriteProperty<Any?, T?> {

    private var ref: WeakReference<T?> = WeakReference(initialValue)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        ref = WeakReference(value)
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = ref.get()
}
