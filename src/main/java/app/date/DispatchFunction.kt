/*
 * Routes one two-argument callback to many unrelated actions, chosen by the integer kind fixed at
 * construction, with target as the object acted on. Each branch casts both arguments and the
 * target to the types that branch expects, so a kind paired with the wrong target throws
 * ClassCastException. The branches cover date-range selection, numeric filter bounds, Compose
 * rendering, chart textures, asset and collection selection, navigation, and per-row table cell
 * restyling. Most branches return Unit; the table branches return a list of cells.
 */
package app.date

import android.graphics.Bitmap
import android.graphics.Typeface
import androidx.navigation.fragment.findNavController
import app.assets2.AddAssetFragment
import app.collection.add.SelectableAsset
import widget.state.PinnableLabelItem
import app.collection.ui.CollectionUtils
import app.compose.ChangedFlags
import app.compose.ComposeScope
import app.compose.lambda.ContentLambda
import app.datefilter.DateSelectorListener
import app.explorer.filter.ExplorerItemState
import app.frame.ContentFrame
import app.table.layout.FrozenRowTableLayout
import app.table.layout.RecordStrategy
import app.tcrm.bindings.ShowSelectCollectionDialogDirections
import app.util5.AppUtils
import app.widget.TileStyle
import com.salesforce.analytics.chart.eclairng.EclairNGChartView
import com.salesforce.analyticschartingfoundation.ACLTextureRequest
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeTableDataSource
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeAbstractDateRange
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeDateRange
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeRelativeDateRange
import com.salesforce.easdk.impl.data.collection.Collection
import com.salesforce.easdk.impl.data.shared.AssetType
import com.salesforce.easdk.impl.data.table.Cell
import com.salesforce.easdk.impl.data.table.CellContent
import com.salesforce.easdk.impl.data.table.ImageCellContent
import com.salesforce.easdk.impl.data.table.TableWidgetParameters
import com.salesforce.easdk.impl.data.table.TextCellContent
import com.salesforce.easdk.impl.ui.collection.selection.view.SelectCollectionFragment
import com.salesforce.easdk.impl.ui.collection.view.CollectionAssetsFragment
import com.salesforce.easdk.impl.ui.data.DateFilterOperator
import com.salesforce.easdk.impl.ui.data.explorer.AggregateExplorerFilterItem

/**
 * Two-argument callback whose behaviour is selected by [kind]; [target] is the object it acts on.
 */
public class DispatchFunction(val target: Any?, val kind: Int) : Function2<Any?, Any?, Any?> {
  // The first argument is not used.
  public constructor(id: Int, kind: Int, target: Any?) : this(target, kind)

  /**
   * Kind values 0 through 10 each select a branch; any other value, negatives included, falls into
   * the row-border branch at the end.
   */
  override fun invoke(p0: Any?, p1: Any?): Any? {
    when (kind) {
      0 -> {
        val range = p0 as JSRuntimeAbstractDateRange?
        val label = p1 as String?
        val fragment = target as DatePresetFragment
        // With notifyParent set, the choice goes to the parent fragment, which must implement
        // DateSelectorListener, together with the widget and field names from the navigation args;
        // otherwise the view model is updated here.
        if (fragment.navArgs.notifyParent) {
          val listener = fragment.parentFragment as DateSelectorListener
          listener.onDateRangeSelected(range, fragment.navArgs.widgetName, fragment.navArgs.fieldName)
        } else {
          val isCleared = range == null
          val isAbsolute = fragment.navArgs.dateField != null
          // A null range clears the filter; when navArgs has a dateField the range is applied as
          // absolute with Between and the label, otherwise it must be a relative range.
          if (isCleared) {
            fragment.viewModel.clearFilter()
          } else if (isAbsolute) {
            fragment.viewModel.applyFilter(range as JSRuntimeDateRange, DateFilterOperator.Between, label)
          } else {
            fragment.viewModel.applyRelativeRange(range as JSRuntimeRelativeDateRange)
          }
        }
        return Unit
      }
      1 -> {
        val first = p0 as List<*>
        val second = p1 as List<*>
        val item = (target as ExplorerItemState).item as AggregateExplorerFilterItem
        // The min is read by the _min key from the first map of the first list and the max by _max
        // from the first map of the second list; an empty list gives 0, so an empty first list and
        // [{_max: 9}] set 0 to 9.
        val minMap = first.firstOrNull() as Map<*, *>?
        val zero: Number = 0
        val min: Number = if (minMap != null) CollectionUtils.getNumber("_min", minMap) else zero
        val maxMap = second.firstOrNull() as Map<*, *>?
        item.updateAbsolute(min, if (maxMap != null) CollectionUtils.getNumber("_max", maxMap) else zero)
        return Unit
      }
      2 -> {
        // In kinds 2, 7, 8 and 9 the incoming Int is not passed on; a flags value from
        // ChangedFlags.update goes to the render call instead.
        val scope = p0 as ComposeScope
        p1 as Int
        val flags = ChangedFlags.update(1)
        AppUtils.renderSelectedItems(target as List<*>, scope, flags)
        return Unit
      }
      3 -> {
        // The result of postTextureReady is returned as is, not Unit.
        val bitmap = p0 as Bitmap
        val request = p1 as ACLTextureRequest
        return EclairNGChartView.postTextureReady(target as EclairNGChartView, bitmap, request)
      }
      4 -> {
        val selectable = p0 as SelectableAsset
        val selected = p1 as Boolean
        (target as AddAssetFragment).viewModel.setAssetSelected(
            selectable.asset.assetId, selectable.asset.assetType, selected)
        return Unit
      }
      5 -> {
        val item = p0 as PinnableLabelItem
        val selected = p1 as Boolean
        (target as SelectCollectionFragment).viewModel.setCollectionSelected(item.collection.id, selected)
        return Unit
      }
      6 -> {
        val collectionItemId = p0 as String
        val assetType = p1 as AssetType
        val directions = ShowSelectCollectionDialogDirections(collectionItemId, assetType)
        (target as CollectionAssetsFragment).findNavController().navigate(directions)
        return Unit
      }
      7 -> {
        val scope = p0 as ComposeScope
        p1 as Int
        val flags = ChangedFlags.update(1)
        CollectionUtils.CollectionEmptyState(target as Collection, scope, flags)
        return Unit
      }
      8 -> {
        val scope = p0 as ComposeScope
        p1 as Int
        val flags = ChangedFlags.update(1)
        CollectionUtils.ErrorMessage(target as Throwable, scope, flags)
        return Unit
      }
      9 -> {
        val scope = p0 as ComposeScope
        p1 as Int
        val flags = ChangedFlags.update(49)
        ContentFrame.Render(target as ContentLambda, scope, flags)
        return Unit
      }
      10 -> {
        val rowIndex = p0 as Int
        val cells = p1 as List<Cell<*>>
        val table = target as FrozenRowTableLayout
        // Only rows listed in subTotalRowIndices are restyled; any other row is returned unchanged
        // at the end of this branch.
        if ((table.subTotalRowIndices.value as List<*>).contains(rowIndex)) {
          // This row's per-column styles, or an empty list when the row has none, in which case
          // each cell gets a default CellStyle.
          val styles = (table.rowCellStyles.value as List<*>).getOrNull(rowIndex) as List<*>? ?: emptyList<Any?>()
          val backgroundColor = table.placeholderCell.cellMetaData.backgroundColor
          val parameters: TableWidgetParameters = table.tableParameters
          // Rows alternate by index: rowIndex 0, 2 and 4 use oddRowColor and 1 and 3 use
          // evenRowColor, each combined with the placeholder background through
          // TileStyle.parseColorOr.
          val rowColor = if (rowIndex % 2 == 0) {
            TileStyle.parseColorOr(backgroundColor, parameters.oddRowColor)
          } else {
            TileStyle.parseColorOr(backgroundColor, parameters.evenRowColor)
          }
          // Cells before the label are blanked, the label cell takes the placeholder's text style.
          val labelIndex = cells.indexOfFirst {
            it.cellContent.displayValue == table.lazyEmptyValue.value as String
          }
          // For cells [a, b, L, 5, 7] where L equals lazyEmptyValue, labelIndex is 2: a and b are
          // blanked, L is rebuilt from the placeholder, and 5 and 7 get value formatting; with no
          // match labelIndex is -1 and every cell takes the last path.
          return cells.mapIndexed { index, cell ->
            var cellContent: CellContent = cell.cellContent
            val cellMetaData = cell.cellMetaData
            val style = (if (index >= 0 && index < styles.size) {
              styles[index]
            } else {
              JSRuntimeTableDataSource.CellStyle()
            }) as JSRuntimeTableDataSource.CellStyle
            if (index >= 0 && index < labelIndex) {
              if (cellContent is TextCellContent) {
                cellContent = cellContent.copy(displayValue = "")
              } else if (cellContent is ImageCellContent) {
                cellContent = cellContent.copy("")
              }
              Cell(cellContent, cellMetaData)
            } else if (index == labelIndex) {
              val color = TileStyle.parseColorOr(backgroundColor, style.backgroundColor)
              var content: CellContent = cell.cellContent
              if (content is TextCellContent || content is ImageCellContent) {
                // Text and image cells become a copy of the placeholder's text content showing
                // lazyEmptyValue but keeping the original gravity; other content types are kept.
                content = (table.placeholderCell.cellContent as TextCellContent).copy(
                    displayValue = table.lazyEmptyValue.value as String, gravity = content.gravity)
              }
              val data = cell.cellMetaData.copy(backgroundColor = color)
              Cell(content, data)
            } else {
              if (cellContent is TextCellContent) {
                // With a summary row, a lone dash becomes an empty string; without one, the text
                // is set bold instead.
                if (table.hasSummaryRow) {
                  var displayValue: String? = cellContent.displayValue
                  if (displayValue == "-") {
                    displayValue = null
                  }
                  cellContent = cellContent.copy(displayValue = displayValue ?: "")
                } else {
                  cellContent = cellContent.copy(typeface = Typeface.DEFAULT_BOLD)
                }
              }
              // Columns with an index below frozenRowCount use the placeholder background and the
              // rest use the alternating row color, each combined with the column style's color.
              val data = cellMetaData.copy(
                  backgroundColor = TileStyle.parseColorOr(
                      if (index < table.frozenRowCount) backgroundColor else rowColor, style.backgroundColor))
              Cell(cellContent, data)
            }
          }
        }
        return cells
      }
      else -> {
        val rowIndex = p0 as Int
        val cells = p1 as List<Cell<*>>
        // Top borders are added only to rowIndex 0 through RecordStrategy; later rows pass through
        // untouched.
        return if (rowIndex == 0) {
          (target as RecordStrategy).withTopBorders(cells)
        } else {
          cells
        }
      }
    }
  }
}
