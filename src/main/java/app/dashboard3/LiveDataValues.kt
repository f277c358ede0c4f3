package app.dashboard3

import androidx.lifecycle.MutableLiveData

/** The dashboard loaders' form of setting a holder's value (on the main thread, where they run). */
internal fun <T> MutableLiveData<T>.j(value: T) = setValue(value)
