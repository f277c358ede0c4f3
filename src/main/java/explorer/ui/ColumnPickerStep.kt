/*
 * Lists the flow's available columns and picks the title resource by isExisting. Clicking a column
 * that has child dimensions opens a ChildColumnStep for it; any other click does nothing here.
 */
package explorer.ui

import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeStep.AvailableColumnData

class ColumnPickerStep(explorerFlowData: ExplorerFlowData) : ExplorerFlowStep(explorerFlowData) {
	override val titleResId: Int
		get() = if (isExisting) 2131952269 else 2131952091

	val columnList: List<AvailableColumnData> by lazy { ColumnValuesSupplier(this, 0).invoke() as List<AvailableColumnData> }

	val displayItems: List<Any> by lazy { ColumnValuesSupplier(this, 1).invoke() as List<Any> }

	init {
		bindTitleAndItems()
	}

	override val items: List<Any>
		get() = displayItems

	override fun onItemClick(index: Int) {
		val column = columnList.getOrNull(index)
		if (column != null && column.hasChildDimensionList(flowData)) {
			// An empty function name makes the child step group by the chosen child instead of
			// measuring it.
			ChildColumnStep(flowData, column, "")
		}
	}
}
