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
}
