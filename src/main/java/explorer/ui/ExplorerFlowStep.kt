/*
 * Base for one step of a column-editing flow shown in a FunctionSelectorPanel. The step reads from
 * ExplorerFlowData whether it edits an existing column or adds one. Subclasses supply a title,
 * items and the click handling, and bindTitleAndItems pushes title and items into the panel.
 * applyGroup and applyMeasure write the choice to the runtime engine, refresh undo/redo and the
 * summary, and then reset the panel.
 */
package explorer.ui

abstract class ExplorerFlowStep(val flowData: ExplorerFlowData) {

	val views = FunctionSelectorPanel(this.flowData.flipper, this)

	/**
	 * True when the flow was opened on a column. applyGroup and applyMeasure then update that
	 * column instead of adding one.
	 */
	val isExisting = this.flowData.column != null

	val controller = this.flowData.presenter

	open fun onAttached() {
	}

	/**
	 * A nonzero resource id takes priority over title in bindTitleAndItems.
	 */
	open val titleResId = 0

	open val title = ""

	abstract val items: List<*>

	abstract fun onItemClick(position: Int)

	fun bindTitleAndItems() {
		val titleResId = this.titleResId
		if (titleResId != 0) {
			this.views.titleView.setText(titleResId)
		} else {
			this.views.titleView.text = this.title
		}
		val items = this.items
		this.views.selectorView.setItems(items)
	}

	fun applyGroup(group: String) {
		val section = this.flowData.section
		val column = this.flowData.column
		// For column type 4, the whole column list is sent in one updateColumns call. Other types
		// update or add a single group by section name.
		val isComplexType = section.mColumnType == 4
		if (isComplexType) {
			val isEdit = column != null
			// Editing replaces the edited column in place: [a, b] with b changed to c gives [a,
			// c].
			val columns = section.getUsedColumnData().map {
				if (isEdit && it.mColumnName == column?.name) {
					group
				} else {
					it.mColumnName
				}
			}.toMutableList()
			// Adding appends only if the group is absent, so adding b to [a, b] leaves [a, b].
			if (!isEdit && !columns.contains(group)) {
				columns.add(group)
			}
			val lens = this.controller.explorerController
			lens.runtimeEngine.updateColumns(columns)
			lens.updateUndoRedoMenu()
			this.controller.explorerSummary.updateAttribute("Modified Data", "Yes")
		} else {
			val sectionName = section.mName
			if (column != null) {
				val oldGroup = column.name
				val lens = this.controller.explorerController
				lens.runtimeEngine.updateGroup(oldGroup, group, sectionName)
				lens.updateUndoRedoMenu()
				this.controller.explorerSummary.updateAttribute("Modified Data", "Yes")
			} else {
				val lens = this.controller.explorerController
				lens.runtimeEngine.addGroup(group, sectionName)
				lens.updateUndoRedoMenu()
				this.controller.explorerSummary.updateAttribute("Modified Data", "Yes")
			}
		}
		this.views.reset()
	}

	fun applyMeasure(measure: String, aggregateFunction: String) {
		val section = this.flowData.section
		val column = this.flowData.column
		val sectionName = section.mName
		// An existing column is replaced by the new measure and function. Otherwise a new measure
		// is added to the section.
		if (column != null) {
			val oldMeasure = column.name
			val lens = this.controller.explorerController
			lens.runtimeEngine.updateMeasure(oldMeasure, aggregateFunction, measure, sectionName)
			lens.updateUndoRedoMenu()
			this.controller.explorerSummary.updateAttribute("Modified Data", "Yes")
		} else {
			val lens = this.controller.explorerController
			lens.runtimeEngine.addMeasure(aggregateFunction, measure, sectionName)
			lens.updateUndoRedoMenu()
			this.controller.explorerSummary.updateAttribute("Modified Data", "Yes")
		}
		this.views.reset()
	}

}
