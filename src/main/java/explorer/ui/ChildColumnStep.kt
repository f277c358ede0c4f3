/*
 * Lists the child dimensions of one available column. A click applies the child's name as a
 * measure through functionName, or as a grouping when functionName is blank. The fields are
 * declared above init, so they are already set when bindTitleAndItems runs.
 */
package explorer.ui

import app.datefilter.DispatchLambda
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeStep.AvailableColumnData

class ChildColumnStep(explorerFlowData: ExplorerFlowData, availableColumnData: AvailableColumnData, val functionName: String) :
	ExplorerFlowStep(explorerFlowData) {
	val columnName: String = availableColumnData.mName

	val childDimensions: List<AvailableColumnData> = availableColumnData.getChildDimensionList()

	override val title: String
		get() = columnName

	val displayItems: List<Any> by lazy { DispatchLambda(this, 6).invoke() as List<Any> }

	init {
		bindTitleAndItems()
	}

	override val items: List<Any>
		get() = displayItems

	override fun onItemClick(index: Int) {
		// An index past the end, or a child with a null mName, leaves the click without effect.
		childDimensions.getOrNull(index)
			?.let { it.mName?.let { column -> if (functionName.isNotBlank()) applyMeasure(column, functionName) else applyGroup(column) } }
	}
}
