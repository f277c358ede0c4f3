/*
 * A table view built from five RecyclerViews (header, pivot and summary rows, index column, body)
 * and two header cells. bindTableData stores the data, shows or hides each part based on the data,
 * draws the border and loads cells into every adapter. On attach, scrollSync joins the three rows
 * into group 0 and the index column and body into group 1. On detach, their scroll listeners are
 * removed. The adapters report cell clicks back to this view, which drops clicks on subtotal rows
 * and passes the rest to the weakly held tableClickListener.
 */
package com.salesforce.easdk.impl.ui.widgets.table.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.salesforce.easdk.impl.data.table.ITableRow
import com.salesforce.easdk.impl.data.table.TableData
import com.salesforce.easdk.impl.data.table.TableRow
import com.salesforce.easdk.impl.data.table.ValuesTableData
import androidx.databinding.DataBindingUtil as BindingInflater
import app.scripting.WeakValueProperty
import app.ui.binding.TableBinding
import app.recyclerview.RecyclerSnapState
import app.table.ScrollSyncListener
import app.table.SelectionHost
import androidx.recyclerview.widget.RecyclerView
import tableview.SnapPosition
import tableview.TableClickListener
import app.table.TableRowsAdapter as TableContentAdapter
import app.table.ImageCellAdapter as TableHeaderRowAdapter
import app.table.TextCellAdapter as TableIndexColumnAdapter
import tableview.UnSelectableAdapter
import java.util.HashSet

class TcrmTableView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet?
) : RelativeLayout(context, attrs, 0), TableClickListener {

  private val binding: TableBinding = BindingInflater.inflate(LayoutInflater.from(context), 2131558735, this, true)
  /**
   * The two groups each get their own set and ScrollSyncListener. The current, target and saved
   * positions all start at the same SnapPosition.
   */
  private val scrollSync = RecyclerSnapState().apply {
    attachedRecyclerViews = HashSet()
    listener = ScrollSyncListener(this, 0)
    otherAttachedRecyclerViews = HashSet()
    otherListener = ScrollSyncListener(this, 1)
    val initialPosition = SnapPosition(-1, Int.MIN_VALUE)
    currentPosition = initialPosition
    targetPosition = initialPosition
    savedPosition = initialPosition
  }
  var tableClickListener: TableClickListener? by WeakValueProperty(null)
  private var tableData: TableData? = null
  private val borderDrawable = GradientDrawable()

  init {
    with(binding) {
      // These adapters get this view as their TableClickListener, so cell clicks pass through
      // onCellClicked; the summary row's adapter gets none.
      tableContent.adapter = TableContentAdapter(scrollSync, this@TcrmTableView)
      indexColumn.adapter = TableIndexColumnAdapter(this@TcrmTableView)
      summaryRow.adapter = UnSelectableAdapter()
      headerRow.adapter = TableHeaderRowAdapter(this@TcrmTableView)
      pivotRow.adapter = TableHeaderRowAdapter(this@TcrmTableView)
    }
  }

  /** Shows [data] (bindTableData, under the name the report screen calls). */
  fun setTableData(data: TableData) = bindTableData(data)

  fun bindTableData(data: TableData) {
    tableData = data

    // Only ValuesTableData carries the index header and summary cells; any other data hides both.
    if (data is ValuesTableData) {
      binding.indexHeader.apply {
        val columnHeader = (data as ValuesTableData).indexColumnHeader
        // The cell is bound only when the value is non-null, and then it is made visible.
        visibility = if (columnHeader == null) View.GONE else View.VISIBLE.also { bind(columnHeader) }
      }
      binding.summaryHeader.apply {
        val columnSummary = (data as ValuesTableData).indexColumnSummary
        visibility = if (columnSummary == null) View.GONE else View.VISIBLE.also { bind(columnSummary) }
      }
    } else {
      binding.indexHeader.visibility = View.GONE
      binding.summaryHeader.visibility = View.GONE
    }

    binding.also { view ->
      (view.headerRow.adapter as TableHeaderRowAdapter).position = if (data.isPivoting) 1 else 0
      view.pivotRow.visibility = if (data.isPivoting) View.VISIBLE else View.GONE
      // The index column shows only when it has cells, and the summary row likewise.
      view.indexColumn.visibility = if (!data.indexColumn.isEmpty()) View.VISIBLE else View.GONE
      view.summaryRow.visibility = if (data.summaryRow.isEmpty()) View.GONE else View.VISIBLE
    }

    data.apply {
      // The converted width sets both the stroke and the padding on every side. For example, a
      // result of 2 gives a 2-pixel border and 2-pixel padding, so the lists sit inside the
      // border.
      val pixelsBorderWidth = android.support.v4.media.session.a_2.i(context, tableUIConfig.borderWidth)

      borderDrawable.setStroke(pixelsBorderWidth, tableUIConfig.borderColor)
      background = borderDrawable
      setPadding(pixelsBorderWidth, pixelsBorderWidth, pixelsBorderWidth, pixelsBorderWidth)
      (binding.indexColumn.adapter as TableIndexColumnAdapter).setCells(indexColumn)
      (binding.summaryRow.adapter as UnSelectableAdapter).setCells(summaryRow)
      (binding.headerRow.adapter as TableHeaderRowAdapter).setCells(columnHeaderRow)
      (binding.pivotRow.adapter as TableHeaderRowAdapter).setCells(pivotHeaderRow.cells)
      // The body adapter's row list is cleared and refilled in place, and then fully redrawn.
      val contentAdapter = binding.tableContent.adapter as TableContentAdapter
      contentAdapter.rows.clear()
      contentAdapter.rows.addAll(tableContent)
      contentAdapter.notifyDataSetChanged()
    }
  }

  /** Tells [host] how far the table's body scrolls (the report screen keeps the offset). */
  fun setTableClickListener(host: SelectionHost) {
    // Each call adds another listener. dx and dy are the scroll change since the previous
    // callback.
    binding.tableContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        host.onTableScrolled(dx, dy)
      }
    })
  }

  override fun onCellClicked(rowIndex: Int, columnIndex: Int) {
    // getOrNull gives null when no data is set or the index is out of range. A null row is not a
    // TableRow, so that click is still forwarded.
    val row: ITableRow? = tableData?.tableContent?.getOrNull(rowIndex)
    if (row !is TableRow || !row.isSubTotalRow) {
      tableClickListener?.onCellClicked(rowIndex, columnIndex)
    }
  }

  override fun onCellLongClicked(rowIndex: Int, columnIndex: Int) {
    // Long clicks are forwarded for every row, subtotal rows included.
    tableClickListener?.onCellLongClicked(rowIndex, columnIndex)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // The header, pivot and summary rows join group 0.
    scrollSync.attachRecyclerView(binding.headerRow, 0)
    scrollSync.attachRecyclerView(binding.pivotRow, 0)
    scrollSync.attachRecyclerView(binding.summaryRow, 0)

    // The index column and body join group 1.
    scrollSync.attachRecyclerView(binding.indexColumn, 1)
    scrollSync.attachRecyclerView(binding.tableContent, 1)
  }

  override fun onDetachedFromWindow() {
    // Clearing both sets after removing the listeners lets the next attach start empty. super runs
    // last.
    scrollSync.attachedRecyclerViews.forEach { recyclerView ->
      recyclerView.removeOnScrollListener(scrollSync.listener as ScrollSyncListener)
    }
    scrollSync.attachedRecyclerViews.clear()
    scrollSync.otherAttachedRecyclerViews.forEach { recyclerView ->
      recyclerView.removeOnScrollListener(scrollSync.otherListener as ScrollSyncListener)
    }
    scrollSync.otherAttachedRecyclerViews.clear()
    super.onDetachedFromWindow()
  }
}

// The binding's fields stand in layout order; these are the names of the table's parts.
private val TableBinding.headerRow get() = firstList
private val TableBinding.indexColumn get() = secondList
private val TableBinding.indexHeader get() = headerCell
private val TableBinding.pivotRow get() = thirdList
private val TableBinding.summaryHeader get() = textCell
private val TableBinding.summaryRow get() = fourthList
private val TableBinding.tableContent get() = fifthList

/** Sets who is told of cell clicks, in the form the table's hosts call. */
fun TcrmTableView.setTableClickListener(listener: TableClickListener?) {
  // The member setTableClickListener takes a SelectionHost, so a call that passes a
  // TableClickListener, or null, resolves to this extension.
  tableClickListener = listener
}
