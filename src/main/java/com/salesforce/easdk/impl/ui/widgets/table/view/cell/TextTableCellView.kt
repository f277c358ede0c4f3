/*
 * Renders a plain text table cell. The constructor inflates a data-binding layout into this view.
 * bind takes any Cell whose content implements TextCellContentInterface, sets its text and
 * metadata through the TextCellView base, and then installs an accessibility delegate for that
 * cell. The overridden view properties hand the base class the bound text, container and border
 * views through private extension getters.
 */
package com.salesforce.easdk.impl.ui.widgets.table.view.cell

import app.ui.accessibility.ViewAccessibilityDelegate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.databinding.DataBindingUtil as BindingInflater

import com.salesforce.easdk.impl.data.table.Cell
import com.salesforce.easdk.impl.data.table.TextCellContentInterface

import app.ui.binding.StatusItemBindingBase

import app.table.cell.TextCellView

import androidx.core.view.ViewCompat as ViewAccessibilityUtils

public class TextTableCellView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    TextCellView(context, attrs) {
  // Inflates the text cell layout and attaches it to this view
  private val binding: StatusItemBindingBase =
      BindingInflater.inflate(LayoutInflater.from(context), 2131558700, this, true) as StatusItemBindingBase
  override fun bind(cell: Cell<*>) {
    // Throws ClassCastException if the cell content does not implement TextCellContentInterface.
    bindText(cell.cellContent as TextCellContentInterface, cell.isSelected)
    applyMetadata(cell.cellMetaData, cell.isSelected)

    // The delegate is replaced on each bind, so it always refers to the cell most recently bound.
    ViewAccessibilityUtils.setAccessibilityDelegate(this, ViewAccessibilityDelegate(cell, 7))
  }

  override val textView: TextView get() = binding.textViewTableCellContent

  override val contentContainer: View get() = binding.tableContentContainer

  override val topBorder: View get() = binding.tableCellTopBorder

  override val rightBorder: View get() = binding.tableCellRightBorder
}

// The cell layout's views by their parts: the two borders, the padded container and the text.
private val StatusItemBindingBase.tableCellRightBorder get() = topView
private val StatusItemBindingBase.tableCellTopBorder get() = bottomView
private val StatusItemBindingBase.tableContentContainer get() = container
private val StatusItemBindingBase.textViewTableCellContent get() = caption
