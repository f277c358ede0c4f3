package app.lens.ui

import android.content.Context
import com.salesforce.easdk.impl.analytic.perf.PerfLogger

/** The lens being explored: its id, the presenter told of its runtime, and the perf logger. */
class BottomSheetState {
    var context: Context? = null
    var lensId: String? = null
    var callback: Any? = null
    var perfLogger: PerfLogger? = null
}
