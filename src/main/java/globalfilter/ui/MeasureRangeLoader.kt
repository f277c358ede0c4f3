package globalfilter.ui

import app.shared.FilterPresenterBase

/**
 * Runs the load step of the filter presenter
 */
internal suspend fun FilterPresenterBase.loadMeasureRange() {
    // Delegates to the presenter's own loadAndApply and suspends until it finishes.
    loadAndApply()
}
