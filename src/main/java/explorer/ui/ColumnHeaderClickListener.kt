/*
 * Handles clicks on a column row, chosen by mode. Mode 0 treats the view as the sort icon: it
 * advances the column's sort order through ExplorerSection.NEXT_STATE_MAP, updates the icon's
 * description and applies the new order in the runtime engine. Any other mode opens the flipper on
 * the row's section for that column, except in "extraColumns". Both modes resolve the row from the
 * holder's current position and ignore headers and stale positions.
 */
package explorer.ui

import app.lens.actions.chartBuilder
import app.lens.actions.getBinding
import android.view.View
import android.widget.ImageView
import app.ui.binding.AbstractCoordinatorBinding
import app.util3.AppUtils
import com.salesforce.easdk.impl.data.ExplorerSection

class ColumnHeaderClickListener(
	val holder: ExplorerItemHolder,
	val adapter: ChartBuilderAdapter,
	val mode: Int) : View.OnClickListener {

	override fun onClick(view: View) {
		when (this.mode) {
			0 -> {
				val view1 = view as ImageView
				val position = this.holder.bindingAdapterPosition
				if (!this.adapter.isOutOfRange(position)) {
					val row = this.adapter.rows[position]
					if (row.index != -1) {
						val section = row.section
						val usedColumn = section.getUsedColumnData()[row.index]
						// Columns with sort order -1 are never cycled.
						if (usedColumn.sortOrder != -1) {
							val newSort = ExplorerSection.NEXT_STATE_MAP[usedColumn.sortOrder]
							// The !! throws if the map has no entry for the current order.
							usedColumn.sortOrder = newSort!!
							view1.contentDescription = ChartBuilderAdapter.sortLabels[usedColumn.sortOrder]
							val controller = this.adapter.controller
							val columnName = usedColumn.mColumnName
							val sort = usedColumn.sortOrder
							val runtimeEngine = controller.explorerController.runtimeEngine
							// 0 clears the column's sort. 1 and 2 sort by the column, with the
							// flag true and false respectively.
							when (sort) {
								0 -> runtimeEngine.removeSort(columnName)
								1 -> runtimeEngine.sortByColumn(columnName, true)
								2 -> runtimeEngine.sortByColumn(columnName, false)
							}
							// This is recorded on every cycle step, including one that clears the
							// sort.
							controller.explorerSummary.updateAttribute("Sorted Measure", "Yes")
						}
					}
				}
			}
			else -> {
				val position = this.holder.bindingAdapterPosition
				if (this.adapter.isOutOfRange(position)) {
					return
				}
				val row = this.adapter.rows[position]
				if (row.index != -1) {
					val section = row.section
					if (section.mName != "extraColumns") {
						val controller = this.adapter.controller
						val flipper = (controller.bindingHolder.getBinding() as AbstractCoordinatorBinding).explorerContent.chartBuilder.flipper
						val columnMapDefinition = controller.columnMapDefinition
						// Nothing opens unless both the flipper and the column map definition
						// exist.
						if (flipper != null && columnMapDefinition != null) {
							var columnName = section.getUsedColumnData()[row.index].mColumnName
							if (section.mColumnType == 2) {
								val lens = controller.explorerController
								val columns = lens.runtimeEngine.getMeasureColumnForField(columnName)
								// In a type 2 section, a "*" column whose measure lookup returns
								// two or more entries is passed on as "count".
								if (columns.size >= 2 && "*" == columnName) {
									columnName = "count"
								}
							}
							AppUtils.bindFlipperSection(flipper, columnMapDefinition, section, controller, ColumnNameToken(columnName, 0))
						}
					}
				}
			}
		}
	}
}
