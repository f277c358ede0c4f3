package app.datefilter

import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.Ago
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.Ahead

/** The grain selector's listener (the relative date tab), under the name its watchers take it by. */
typealias GrainSelectionCallback = com.salesforce.easdk.impl.ui.date.GrainSelectionListener

/** The same grain with [amount] units before today (its offset). */
internal fun Ago.copy(amount: Int) = copy(offset = amount)

/** The same grain with [amount] units after today (its offset). */
internal fun Ahead.copy(amount: Int) = copy(offset = amount)
