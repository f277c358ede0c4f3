package app.shared

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A global filter's presenter: show() loads the filter's data off the main thread (the presenters
 * switch to the main thread themselves to fill their sheet), and closing the sheet stops a load
 * still running.
 */
abstract class FilterPresenterBase {
    private var loadJob: Job? = null

    /** Loads the data and fills the sheet. */
    open suspend fun fetchData() = loadAndApply()

    /** The measure presenter's name for fetchData. */
    open suspend fun loadAndApply() {}

    fun show() {
        loadJob?.cancel()
        loadJob = CoroutineScope(Dispatchers.IO).launch { fetchData() }
    }

    open fun onSheetClosed() {
        loadJob?.cancel()
        loadJob = null
    }

    /** The sheet's cancel: a load still running is stopped. */
    fun cancel() = onSheetClosed()

    /** Closing the sheet, under the names its sheet controllers call: release and onDismiss. */
    fun release() = onSheetClosed()

    fun onDismiss() = onSheetClosed()

    /** Logs [message] from [method] of this presenter, with [throwable] when there is one. */
    fun logT(method: String, message: String, throwable: Throwable?) =
        android.support.v4.media.session.a_2.x(this, method, message, throwable)
}
