/*
 * Offers aggregate functions for the flow and, on a click, starts a FunctionFlowStep with the
 * chosen function's value. An index out of range, or a function with a null value, is ignored. The
 * list is chosen once, at construction, from the column map's measure columns, before init binds
 * title and items.
 */
package explorer.ui

import android.content.res.Resources
import app.datefilter.DispatchLambda
import com.salesforce.easdk.impl.bridge.runtime.runtime2.AggregateFunctionData
import com.salesforce.easdk.impl.bridge.runtime.runtime2.MeasureFunctions
import com.salesforce.easdk.impl.data.ExplorerColumnMapDefinition
import sdk.bootstrap.AnalyticsSdk

class MeasureFunctionStep(explorerFlowData: ExplorerFlowData) : ExplorerFlowStep(explorerFlowData) {
	val resources: Resources = AnalyticsSdk.context2.resources

	override val titleResId: Int
		get() = 2131952369

	// Without any non-derived measure column only the functions that need no measure are offered
	val measureFunctions: List<AggregateFunctionData> = if ((explorerFlowData.columnMapDefinition as ExplorerColumnMapDefinition)
			.mAvailableColumns.mMeasureColumns
			.filter { !it.isDerived }.isNotEmpty()
	)
		/**
		 * For example, one derived and one plain measure select the full list, while derived
		 * measures only select listWithNoMeasure.
		 */
		MeasureFunctions.list
	else
		MeasureFunctions.listWithNoMeasure
	val displayItems: List<Any> by lazy { DispatchLambda(this, 7).invoke() as List<Any> }

	init {
		bindTitleAndItems()
	}

	override val items: List<Any>
		get() = displayItems

	override fun onItemClick(index: Int) {
		val function = measureFunctions.getOrNull(index)
		if (function != null) {
			val value = function.value
			if (value != null) {
				FunctionFlowStep(flowData, value)
			}
		}
	}
}
