/*
 * Renders a table header cell. The constructor inflates a data-binding layout into this view, and
 * bind fills it from a Cell whose content must be a HeaderTextCellContent. bind sets the text,
 * then chooses the sort arrow's drawable and visibility from the sort state and the pivot-row
 * flag, tints the arrow, shows the formula icon for custom formula columns, and applies the cell
 * metadata last. Private extension getters map the layout's views to their cell roles for the
 * overridden view properties.
 */
package com.salesforce.easdk.impl.ui.widgets.table.view.cell

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.databinding.DataBindingUtil as BindingInflater

import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeColumn
import com.salesforce.easdk.impl.data.table.Cell
import com.salesforce.easdk.impl.data.table.HeaderTextCellContent

import app.ui.binding.AbstractImageBinding

import app.table.cell.TextCellView

public class HeaderTextTableCellView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    TextCellView(context, attrs) {
  // Inflates the header cell layout and attaches it to this view
  private val binding: AbstractImageBinding =
      BindingInflater.inflate(LayoutInflater.from(context), 2131558698, this, true) as AbstractImageBinding
  override fun bind(cell: Cell<*>) {
    // Throws ClassCastException if the cell holds any other content type.
    val headerTextCellContent = cell.cellContent as HeaderTextCellContent

    bindText(headerTextCellContent, cell.isSelected)

    val rightIcon = binding.rightIcon
    // Sort icon: pivot row sort cells use their own drawables
    val color =
        when (headerTextCellContent.sort) {
          // The when has no else branch, so every Sort value needs a case here; each visible case
          // returns View.VISIBLE after choosing its drawable.
          JSInsightsRuntimeColumn.Sort.Descending -> {
            if (headerTextCellContent.isPivotRowSortCell) {
              rightIcon.setImageResource(2131231284)
            } else {
              rightIcon.setImageResource(2131231283)
            }
            View.VISIBLE
          }
          JSInsightsRuntimeColumn.Sort.Ascending -> {
            if (headerTextCellContent.isPivotRowSortCell) {
              rightIcon.setImageResource(2131231285)
            } else {
              rightIcon.setImageResource(2131231282)
            }
            View.VISIBLE
          }
          // With no sort the icon is hidden, and its previous drawable stays in place.
          JSInsightsRuntimeColumn.Sort.None -> View.GONE
        }
    rightIcon.visibility = color
    // The tint is set in every sort state, so a hidden icon is already tinted when it next becomes
    // visible.
    rightIcon.setColorFilter(headerTextCellContent.contentColor)

    val leftIcon = binding.iconCustomFormula
    leftIcon.visibility =
        if (headerTextCellContent.isCustomFormulaColumn) View.VISIBLE else View.GONE

    applyMetadata(cell.cellMetaData, cell.isSelected)
  }

  // These overrides give the TextCellView base the views of this binding to work on.
  override val textView: TextView get() = binding.textViewTableHeaderCellContent

  override val contentContainer: View get() = binding.tableContentContainer

  override val topBorder: View get() = binding.tableCellTopBorder

  override val rightBorder: View get() = binding.tableCellRightBorder
}

// The header cell layout's views by their parts: the two borders, the formula icon, the padded
// container and the text (rightIcon, the sort arrow, keeps its name).
private val AbstractImageBinding.tableCellRightBorder get() = topDivider
private val AbstractImageBinding.tableCellTopBorder get() = bottomDivider
private val AbstractImageBinding.iconCustomFormula get() = leftIcon
private val AbstractImageBinding.tableContentContainer get() = container
private val AbstractImageBinding.textViewTableHeaderCellContent get() = label
