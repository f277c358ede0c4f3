/*
 * Times two phases of a single widget. Each start keeps only its first call, and each stop records
 * once and only after its start. The first stop also saves the page, which is reported as the
 * record count.
 */
package app.analytics

import app.buffer.ParameterList

class TimedWidget(assetType: String) : FilterRuntimeState(assetType, ParameterList(2)) {
    var pageIndex = 0
    override fun getProcessTime(): Long = this.firstDuration
    override fun getRecordCount(): Int = pageIndex
    override fun getRenderTime(): Long = this.secondDuration
    override fun getTableCount(): Int = 1
    override fun getFitDataCount(): Int = 0
    override fun getFitWidgetCount(): Int = 0
    override fun getScrolledCount(): Int = 1
    override fun getRenderedCount(): Int = 1
    override fun getResultProcessedCount(): Int = 1


    fun stopFirstTimer(page: Int) {
        // Example: started at 1000 and stopped with page 3 at 1250 gives firstDuration 250 and
        // pageIndex 3; later stops leave both unchanged, and a stop before any start does nothing.
        this.firstStart?.takeIf { firstDuration == 0L }?.let {
            this.pageIndex = page;
            this.firstDuration = System.currentTimeMillis() - it
        }

    }

    fun startFirstTimer() {
        if (this.firstStart == null) {
            this.firstStart = System.currentTimeMillis()
        }
    }

    fun stopSecondTimer() {
        this.secondStart?.takeIf { secondDuration == 0L }?.let {
            this.secondDuration = System.currentTimeMillis() - it
        }
    }

    fun startSecondTimer() {
        if (this.secondStart == null) {
            this.secondStart = System.currentTimeMillis()
        }
    }

    var secondDuration = 0L
    var firstStart: Long? = null
    var firstDuration = 0L
    var secondStart: Long? = null
}
