/*
 * Supplies drag and swipe rules for two lists, fixed by the constructor used: mode 0 for
 * ChartBuilderAdapter and mode 1 for FilterListAdapter. In mode 0, a drag onto another row is
 * checked with canDrop. The column is then moved in the runtime engine, undo/redo is refreshed and
 * the last step result is published again. A swipe removes the column if canRemove allows it. In
 * mode 1, onMove returns false, and a swipe hands the filter item to the adapter's action
 * listener. Neither mode edits the adapter's rows or notifies the adapter.
 */
package explorer.ui

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.collection.ui.CollectionUtils
import app.explorer.filter.FilterItemRow
import app.explorer.filter.FilterListAdapter
import app.explorer.filter.HeaderViewHolder

/**
 * Only the two public constructors set mode, so each later cast of adapter matches its mode.
 */
class ColumnTouchHelperCallback private constructor(val mode: Int, val adapter: RecyclerView.Adapter<*>) : ItemTouchHelper.Callback() {

	constructor(adapter: ChartBuilderAdapter) : this(0, adapter)

	constructor(adapter: FilterListAdapter) : this(1, adapter)

	// Rows may always be dragged up and down; swiping left or right removes them only where allowed.
	override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
		return when (this.mode) {
			0 -> {
				if (viewHolder !is ExplorerActionHolder && recyclerView.adapter != null && recyclerView.adapter is ChartBuilderAdapter) {
					// Drag flags 3 are ItemTouchHelper UP|DOWN, and 16|32 are START|END. Swiping
					// is enabled only when canRemove holds, so a section at its minimum cannot be
					// swiped.
					val removeFlag = if ((recyclerView.adapter as ChartBuilderAdapter).canRemove(viewHolder.bindingAdapterPosition)) { 16 or 32 } else { 0 }
					ItemTouchHelper.Callback.makeMovementFlags(3, removeFlag)
				} else {
					// Header holders and other adapters get no movement at all.
					ItemTouchHelper.Callback.makeMovementFlags(0, 0)
				}
			}
			else -> {
				if (viewHolder !is HeaderViewHolder && recyclerView.adapter != null && recyclerView.adapter is FilterListAdapter) {
					val adapter1 = recyclerView.adapter as FilterListAdapter
					// A filter row can be swiped whenever its position is a valid index in items.
					val removeFlag = if (CollectionUtils.isValidIndex(viewHolder.bindingAdapterPosition, adapter1.items)) { 16 or 32 } else { 0 }
					ItemTouchHelper.Callback.makeMovementFlags(3, removeFlag)
				} else {
					ItemTouchHelper.Callback.makeMovementFlags(0, 0)
				}
			}
		}
	}

	override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
		return when (this.mode) {
			0 -> {
				val draggedPosition = viewHolder.bindingAdapterPosition
				val targetPosition = target.bindingAdapterPosition
				val adapter = this.adapter as ChartBuilderAdapter
				if (adapter.canDrop(draggedPosition, targetPosition)) {
					if (adapter.canDrop(draggedPosition, targetPosition)) {
						// Raised before the engine call. From here on, canDrop and canRemove
						// refuse.
						adapter.moving = true
						val draggedRow = adapter.rows[draggedPosition]
						val targetRow = adapter.rows[targetPosition]
						val draggedSection = draggedRow.section
						val targetSection = targetRow.section

						val draggedColumn = draggedSection.getUsedColumnData()[draggedRow.index]
						val columnId = draggedColumn.mColumnName
						val sourceName = draggedSection.mName
						val targetSectionName = targetSection.mName

						val controller = adapter.controller
						val lens = controller.explorerController
						// Passes both section names and both row indexes, so moves within a
						// section and across sections use the same call.
						lens.runtimeEngine.moveColumn(columnId, draggedRow.index, targetRow.index, sourceName, targetSectionName)
						lens.updateUndoRedoMenu()
						// Publishes the last step result again, but only if the step adapter, its
						// result and the presenter's publisher all exist.
						lens.stepAdapter?.let { stepAdapter ->
							stepAdapter.lastResult?.let { result ->
								lens.widgetPresenter?.publisher?.triggerOnResult(result)
							}
						}
						controller.explorerSummary.updateAttribute("Modified Data", "Yes")
					}
					// True tells ItemTouchHelper the move was accepted; a false canDrop rejects
					// it.
					true
				} else {
					false
				}
			}
			else -> false
		}
	}

	override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
		when (this.mode) {
			0 -> {
				val position = viewHolder.bindingAdapterPosition
				val adapter = this.adapter as ChartBuilderAdapter
				// Only removable column rows reach the engine. A swipe on a row at its section's
				// minimum changes nothing.
				if (adapter.canRemove(position) && adapter.canRemove(position)) {
					val row = adapter.rows[position]
					val usedColumn = row.section.getUsedColumnData()[row.index]
					val columnId = usedColumn.mColumnName
					val sectionName = row.section.mName
					val controller = adapter.controller
					val lens = controller.explorerController
					lens.runtimeEngine.removeColumn(columnId, sectionName)
					lens.updateUndoRedoMenu()
					controller.explorerSummary.updateAttribute("Modified Data", "Yes")
				}
			}
			else -> {
				val position = viewHolder.bindingAdapterPosition
				val adapter = this.adapter as FilterListAdapter
				val list = adapter.items
				// Out-of-range positions give null. Null rows and rows without an item are
				// ignored.
				val row = list.getOrNull(position) as FilterItemRow?
				row?.let {
					it.item?.let {
						val drag = adapter.actionListener
						drag.removeFilterItem(it)
					}
				}
			}
		}
	}
}
