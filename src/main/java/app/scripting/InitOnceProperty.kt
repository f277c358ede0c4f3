/*
 * Property delegate that holds a value set at run time; reading it before any set throws
 * IllegalStateException naming the property, so owners such as AppContext must be set up first.
 */
package app.scripting

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class InitOnceProperty<T : Any> : ReadWriteProperty<Any?, T> {
    private var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value
            ?: throw IllegalStateException("SdkManager needs " + "to be initialized before accessing property ${property.name}")
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }
}
