package com.salesforce.easdk.impl.ui.util

/**
 * A value that LiveData delivers once: getContentIfNotHandled hands it out the first time only,
 * so a redelivery (as on a configuration change) does not act on it again.
 */
open class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}
