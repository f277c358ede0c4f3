/*
 * Computes one value of a BaseTableLayout for each mode number, so all of the layout's Lazy fields
 * can share this one function class. Modes 0 to 6 and 9 read the data source directly, modes 7 and
 * 8 derive column data, and modes 10 to 12 resolve colors from the settings. Modes 13 and 14 build
 * the header and summary template cells, and any other mode returns the cell styles. Some modes
 * read other Lazy fields of the owner, and that read computes those fields first.
 */
package app.table.layout

import app.graphics.ColorBlender
import app.widget.TileStyle
import android.graphics.Typeface
import android.view.Gravity
import com.salesforce.easdk.impl.data.table.Cell
import com.salesforce.easdk.impl.data.table.CellContent
import com.salesforce.easdk.impl.data.table.CellMetaData
import com.salesforce.easdk.impl.data.table.HeaderTextCellContent
import com.salesforce.easdk.impl.data.table.TextCellContent

/**
 * Supplies the lazily computed values of a [BaseTableLayout], selected by [mode].
 */
class CellDataSupplier<T>(private val owner: BaseTableLayout, private val mode: Int) : Function0<T> {
@Suppress("UNCHECKED_CAST")
override fun invoke(): T {
    // The result is cast to T without a check, so a mode paired with the wrong field type fails
    // only where the value is later used.
    return when (mode) {
        0 -> owner.dataSource.columnHeaderRowHeight
        1 -> owner.dataSource.summaryRowHeight
        2 -> owner.dataSource.contentRowsHeight
        3 -> owner.dataSource.columnHeaderRowDisplayValue
        4 -> owner.dataSource.summaryRowDisplayValue
        5 -> owner.dataSource.contentDisplayValue
        6 -> owner.dataSource.subTotalRowsIndices
        7 -> owner.contentLabels.value.firstOrNull()?.size ?: 0
        // Column info i is matched to allColumns entry i; where allColumns is shorter,
        // isCustomFormula and hasAction stay false.
        8 -> owner.dataSource.columnsInfo.mapIndexed { index, columnInfo ->
            val runtimeColumn = owner.allColumns.getOrNull(index)
            columnInfo.copy(
                isCustomFormula = runtimeColumn?.name?.let { owner.dataSource.isFormulaColumn(it) } ?: false,
                hasAction = runtimeColumn?.let { owner.dataSource.hasAction(it) } ?: false
            )
        }
        9 -> owner.dataSource.cellSpanInfo
        10 -> TileStyle.parseColorOr(ColorDefaults.DEFAULT_CELL_BACKGROUND_COLOR, owner.cellParameters.backgroundColor)
        11 -> TileStyle.parseColorOr(ColorDefaults.DEFAULT_MAJOR_BORDER_COLOR, owner.tableParameters.innerMajorBorderColor)
        12 -> TileStyle.parseColorOr(ColorDefaults.DEFAULT_MINOR_BORDER_COLOR, owner.tableParameters.innerMinorBorderColor)
        // Its placeholder text is replaced for each column in headerCells. Reading
        // owner.innerMinorBorderColor computes mode 12 first. A topBorderColor of 0 leaves the
        // header without a top border.
        13 -> {
            val headerBackground = owner.headerParameters.backgroundColor
            val headerTextColor = TileStyle.parseColorOr(ColorDefaults.DEFAULT_FONT_COLOR, owner.headerParameters.fontColor)
            val content = HeaderTextCellContent(
                "placeholder",
                Gravity.TOP or Gravity.START,
                headerTextColor,
                owner.headerParameters.fontSize,
                Typeface.DEFAULT_BOLD,
            )
            val headerBackgroundColor: Int = TileStyle.parseColorOr(ColorDefaults.DEFAULT_HEADER_BACKGROUND_COLOR, headerBackground)
            Cell<CellContent>(
                content,
                CellMetaData(
                    horizontalPadding = 4,
                    verticalPadding = owner.verticalPadding,
                    backgroundColor = headerBackgroundColor,
                    topBorderColor = 0,
                    rightBorderColor = owner.innerMinorBorderColor,
                )
            )
        }
        // Reading backgroundColor, innerMajorBorderColor and innerMinorBorderColor computes modes
        // 10, 11 and 12 first. Unlike the header template, this cell gets a top border in the
        // major border color.
        14 -> {
            val headerBackgroundColor: Int = TileStyle.parseColorOr(ColorDefaults.DEFAULT_HEADER_BACKGROUND_COLOR, owner.headerParameters.backgroundColor)
            // Half-way blend between the header background and the cell background.
            val blendedBackgroundColor = ColorBlender.blend(headerBackgroundColor, 0.5f, owner.backgroundColor.value)
            val cellTextColor = TileStyle.parseColorOr(ColorDefaults.DEFAULT_FONT_COLOR, owner.cellParameters.fontColor)
            Cell<CellContent>(
                TextCellContent(
                    "placeholder",
                    Gravity.TOP or Gravity.START,
                    cellTextColor,
                    owner.cellParameters.fontSize,
                    Typeface.DEFAULT_BOLD,
                ),
                CellMetaData(
                    horizontalPadding = 4,
                    verticalPadding = owner.verticalPadding,
                    backgroundColor = blendedBackgroundColor,
                    topBorderColor = owner.innerMajorBorderColor,
                    rightBorderColor = owner.innerMinorBorderColor,
                )
            )
        }
        else -> owner.dataSource.cellStyles
    } as T
}
}
