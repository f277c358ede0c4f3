package elsalor

import androidx.lifecycle.MutableLiveData

/** The form the view model sets a holder's value with, from the coroutine that collects the folders. */
internal fun <T> MutableLiveData<T>.k(value: T) = postValue(value)
