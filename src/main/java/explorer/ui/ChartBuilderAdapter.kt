/*
 * Flattens an explorer column map definition into RecyclerView rows: each section adds one header
 * row, then one row per used column. rebuildRows fills the shared rows list of SectionPosition
 * entries. An index of -1 marks a header, and any other index points into the section's used
 * column data. getItemViewType, onBindViewHolder, canDrop and canRemove all read that list by
 * adapter position. The moving flag is set by the drag callback, and while it is true both checks
 * refuse.
 */
package explorer.ui

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.datefilter.ClickDispatcher
import app.lens.actions.ExplorerPresenter
import app.ui.binding.EffectImageBindingBase
import app.ui.binding.LinearRowBindingBase
import com.salesforce.easdk.impl.data.ExplorerColumnMapDefinition
import I1.d_2
import sdk.bootstrap.AnalyticsSdk

class ChartBuilderAdapter(
	definition: ExplorerColumnMapDefinition,
	val controller: ExplorerPresenter) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Display order is flat: sections holding 2 and 1 used columns give [header A, A#0, A#1,
	 * header B, B#0], which are positions 0 to 4.
	 */
	val rows = mutableListOf<SectionPosition>()

	init {
		// Rows must exist before the first getItemCount call, so they are built at construction.
		this.rebuildRows(definition)
	}

	/**
	 * Set by the touch callback once a move has gone to the runtime engine. While it is true,
	 * canDrop and canRemove return false.
	 */
	var moving = false

	override fun getItemCount() = this.rows.size

	/**
	 * Headers map to 1, which is inflated as an action holder. Column rows map to 2 or 3 by
	 * section column type; both use the item layout but are bound differently.
	 */
	override fun getItemViewType(position: Int): Int {
		val row = this.rows[position]
		return if (row.index == -1) {
			1
		} else {
			when (row.section.mColumnType) {
				4, 2 -> 2
				else -> 3
			}
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

		val viewType = this.getItemViewType(position)
		val row = this.rows[position]
		val section = row.section
		// A section named "extraColumns" gets a clickable header icon, and its rows get a right
		// icon and their own background.
		val isExtraColumn = section.mName == "extraColumns"

		if (viewType == 1 && holder is ExplorerActionHolder) {
			val binding = holder.binding
			binding.labelText.text = section.mLabel
			val contentDesc = section.accessibilityText
			binding.effectImage.contentDescription = contentDesc
			// The overlay is hidden only at position 0, the header of the first section.
			binding.overlayView.visibility = if (position == 0) { View.GONE } else { View.VISIBLE }
			// The header's add control stays enabled only while the section has room: 3 used of
			// max 4 enables it, 4 of 4 disables it.
			binding.effectImage.isEnabled = (section.getUsedColumnData().size < section.mMaxColumns)
			binding.iconImage.run {
				if (isExtraColumn) {
					this.setOnClickListener(ClickDispatcher(this@ChartBuilderAdapter, 8))
					this.visibility = View.VISIBLE
				} else {
					this.visibility = View.GONE
				}
			}
			return
		}

		if (holder is ExplorerItemHolder) {

			// row.index is a 0-based index into the section's used columns.
			val columnData = section.getUsedColumnData()[row.index]

			val binding = holder.binding
			binding.rightIcon.visibility = View.GONE
			val controller = this.controller

			// Type 2 rows are formatted as measures and show a sort icon. Type 3 rows are
			// formatted as dimensions and hide the left icon.
			if (viewType == 2) {
				var label = ""
				val lens = controller.explorerController
				// The label stays empty until the widget presenter holds a non-null result
				// message, which the engine then formats against the column value.
				if (lens.widgetPresenter != null && !lens.widgetPresenter!!.getResultMessage().isNull()) {
					label = lens.runtimeEngine.getMeasureString(lens.widgetPresenter!!.getResultMessage(), columnData.mColumnValue)
				}
				binding.labelText.text = label
				binding.container.run {
					this.setBackgroundColor(AnalyticsSdk.getContext2().getColor(2131100676))
				}
				binding.leftIcon.run {
					val sort = columnData.sortOrder
					// sortIcons has keys 0, 1 and 2. SparseIntArray.get returns 0 for any other
					// key, such as a sort order of -1.
					val iconRes = sortIcons[sort]
					visibility = View.VISIBLE
					setImageResource(iconRes)
				}
			} else {
				var label = ""
				val lens = controller.explorerController
				if (lens.widgetPresenter != null && !lens.widgetPresenter!!.getResultMessage().isNull()) {
					label = lens.runtimeEngine.getDimensionString(lens.widgetPresenter!!.getResultMessage(), columnData.mColumnValue)
				}
				binding.labelText.text = label
				binding.container.run {
					this.setBackgroundColor(AnalyticsSdk.getContext2().getColor(2131100676))
				}
				binding.leftIcon.run {
					visibility = View.GONE
				}
			}

			// Runs after the type-specific binding, so it overrides the icons and background set
			// above.
			if (isExtraColumn) {
				binding.leftIcon.run {
					visibility = View.GONE
				}
				binding.rightIcon.run {
					visibility = View.VISIBLE
				}
				binding.container.run {
					this.setBackgroundColor(AnalyticsSdk.getContext2().getColor(2131100687))
				}
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return if (viewType == 1) {
			val layoutInflater = LayoutInflater.from(parent.context)
			ExplorerActionHolder(this, d_2.a(layoutInflater, 2131558608, parent, false) as EffectImageBindingBase)
		} else {
			val layoutInflater = LayoutInflater.from(parent.context)
			ExplorerItemHolder(this, d_2.a(layoutInflater, 2131558607, parent, false) as LinearRowBindingBase)
		}
	}

	/**
	 * Allowed only between two column rows of the same column type. Within one section it always
	 * passes. Across sections, the dragged row must be removable and the target section must be
	 * below its maximum. For example, a target section with 3 used of max 3 refuses the drop.
	 */
	fun canDrop(draggedPosition: Int, targetPosition: Int): Boolean {
		if (this.isOutOfRange(draggedPosition) || isOutOfRange(targetPosition) || moving) {
			return false
		}
		val dragItem = this.rows[draggedPosition]
		val targetItem = this.rows[targetPosition]
		return if (dragItem.index == -1  || targetItem.index == -1 || dragItem.section.mColumnType != targetItem.section.mColumnType) {
			false
		} else if (dragItem.section === targetItem.section) {
			true
		} else if (!canRemove(draggedPosition) || this.isOutOfRange(targetPosition) || moving) {
			false
		} else {
			val row = this.rows[targetPosition]
			if (row.index == -1) {
				false
			} else {
				val section = row.section
				(section.getUsedColumnData().size < section.mMaxColumns)
			}
		}
	}

	/**
	 * Removal needs the section to stay above its minimum: with min 1, 2 used allows it and 1 used
	 * does not. Headers and stale positions return false.
	 */
	fun canRemove(position: Int): Boolean {
		if (isOutOfRange(position) || this.moving) {
			return false
		}
		val row = this.rows[position]
		if (row.index == -1) {
			return false
		}
		val section = row.section
		return section.getUsedColumnData().size > section.mMinColumns
	}

	/** Set while the list shows columns the user moved since the definition was loaded. */
	var modified = false

	/** Shows [definition]'s sections; [refresh] redraws the list. */
	fun setColumnMapDefinition(definition: ExplorerColumnMapDefinition) = rebuildRows(definition)

	fun refresh() = notifyDataSetChanged()

	/**
	 * Clears and refills rows in section order. The RecyclerView is not notified here.
	 */
	fun rebuildRows(definition: ExplorerColumnMapDefinition) {
		this.rows.clear()
		definition.run {
			for (i in 0 until this.mExplorerSectionList.size) {
				val section = this.mExplorerSectionList[i]
				this@ChartBuilderAdapter.rows.add(SectionPosition(section, -1))
				for (j in section.getUsedColumnData().indices) {
					this@ChartBuilderAdapter.rows.add(SectionPosition(section, j))
				}
			}
		}
	}

	/**
	 * Guards every rows lookup, including the -1 that bindingAdapterPosition returns for a holder
	 * with no position.
	 */
	fun isOutOfRange(position: Int) = position < 0 || position >= this.rows.size

	companion object {

		/**
		 * Content descriptions for the sort icon, keyed by sort order. They are filled as a side
		 * effect of building sortIcons.
		 */
		val sortLabels: MutableMap<Int, String> = hashMapOf()

		val sortIcons = SparseIntArray(3).also {
			it.put(0, 2131231286)
			it.put(1, 2131231282)
			it.put(2, 2131231283)
		}.apply {
			this@Companion.sortLabels[0] = AnalyticsSdk.getContext2().getString(2131952807)
			this@Companion.sortLabels[2] = AnalyticsSdk.getContext2().getString(2131952805)
			this@Companion.sortLabels[1] = AnalyticsSdk.getContext2().getString(2131952806)
		}
	}
}
