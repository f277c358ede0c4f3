package explorer.ui

import com.salesforce.easdk.impl.ui.data.WaveValue
import com.salesforce.easdk.impl.ui.widgets.list.ListSelectorView

/**
 * Shows a flow step's items as the selector's rows, the form the steps bind them in: values as
 * they are, other items (column and function names) by their text.
 */
internal fun ListSelectorView.setItems(items: List<*>) =
    updateValues(items.map { it as? WaveValue ?: WaveValue(it.toString()) })

/** The column map's available columns, which a function step's choices are drawn from. */
internal val FunctionFlowStep.titleSource get() = lazy(ExplorerListSupplier(this, 0))
