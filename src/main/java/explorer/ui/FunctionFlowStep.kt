/*
 * One flow step that lists choices for an aggregate function. For "count" it lists just the
 * function name; otherwise it lists the section's columns available for that function. A click
 * applies "*" for count, applies the picked column directly, or creates a ChildColumnStep when
 * that column has child dimensions.
 */
package explorer.ui

class FunctionFlowStep(explorerFlowData: ExplorerFlowData, val functionName: String) : ExplorerFlowStep(explorerFlowData) {

	override val titleResId: Int get() = 2131952092

	/**
	 * onItemClick reads this same list, so click positions match the listed names.
	 */
	val availableColumns by lazy {
		this.flowData.section.getAvailableColumnDataForAggFunc(this.functionName)
	}

	private val options by lazy {
		if (this.functionName == "count") {
			listOf(this.functionName)
		} else {
			this.availableColumns.map {
				it.mName
			}
		}
	}

	init {
		this.bindTitleAndItems()
	}

	override val items: List<*> get() = this.options

	override fun onItemClick(position: Int) {
		val functionName = this.functionName
		if (functionName.isNotBlank()) {
			when (functionName) {
				"count" -> this.applyMeasure("*", functionName)
				else -> {
					// Clicks past the end of the list are ignored.
					this.availableColumns.getOrNull(position)?.let {
						val flowData = this.flowData
						if (it.hasChildDimensionList(flowData)) {
							ChildColumnStep(flowData, it, functionName)
						} else {
							this.applyMeasure(it.mName, functionName)
						}
					}
				}
			}
		}
	}
}
