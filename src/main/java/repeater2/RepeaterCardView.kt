/*
 * Builds a card's cell views once, at construction, choosing each view class from the cell type
 * and adding it to an absolutely positioned content view. After that the adapter calls
 * applyCellLayouts with either the normal or the selected cell info, to place the cells and size
 * the border. The adapter then binds data into cellViews by cell id. The set of cells is fixed by
 * cellInfoMap, so the selected map may only use ids that it contains.
 */
package repeater2

import android.content.Context
import android.support.v4.media.session.a_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsoluteLayout
import androidx.databinding.DataBindingUtil
import app.action.ChartCellView
import app.dashboard.number.NumberCellCompact
import app.dashboard.number.NumberCellStandard
import app.dashboard.number.NumberWidget
import app.ui.binding.AbsoluteLayoutBinding
import app.widget.TileStyle
import app.widget.WidgetView
import app.widget.image.ImageWidgetView
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.data.repeater.CellInfo
import com.salesforce.easdk.impl.data.repeater.RepeaterCellType
import com.salesforce.easdk.impl.data.repeater.RepeaterData
import dashboard.widget.TextCell
import kotlin.math.max

/**
 * A single repeater card. Creates one cell view for every entry of the repeater's cell info map
 * and positions the cells absolutely from their layout info.
 */
class RepeaterCardView(context: Context, private val repeaterData: RepeaterData, private val row: Int, private val column: Int) : WidgetView(context, RecordStatsFormatter.DEFAULT) {

    /**
     * Inflated and attached to this view: contentView receives the cell views, and border is
     * resized in applyCellLayouts.
     */
    private val binding: AbsoluteLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(context), 2131558693, this, true)
    /**
     * Filled by init, keyed by cell id; both applyCellLayouts and the adapter throw if an id is
     * missing here.
     */
    val cellViews: MutableMap<String, RepeaterCellView<*>> = mutableMapOf()
    /**
     * Both cell maps and both card styles are read once from repeaterData, when the view is
     * constructed.
     */
    val cellInfoMap: Map<String, CellInfo> = repeaterData.getCellInfoMap()
    val selectedCellInfoMap: Map<String, CellInfo> = repeaterData.getSelectedCellInfoMap()
    val cardStyle = repeaterData.getCardStyle()
    val selectedCardStyle = repeaterData.getSelectedCardStyle()

    init {
        // Loop through all cells and create the right view
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Only cellInfoMap decides which cells exist; entries that appear only in the selected map
        // get no view.
        cellInfoMap.forEach { (cellId, cellInfo) ->
            val cellView = when (cellInfo.type) {
                RepeaterCellType.Text -> {
                    
                    // The initial style is applied here because the adapter only restyles the
                    // card, not each text cell.
                    TextCell(context, row, column, RecordStatsFormatter.DEFAULT, null,true).apply {
                        // need to apply initial style
                        val widgetStyle = cellInfo.widgetStyle
                        setRoundedBackground(widgetStyle)
                        applyWidgetStyle(widgetStyle)
                    }
                }
                RepeaterCellType.Number -> {
                    val r = row
                    val c = column
                    val rowHeight = repeaterData.getRowHeight()
                    // The rowspan from the cell's layout style, together with the repeater row
                    // height, picks the number layout through NumberWidget.layoutIdFor.
                    val widgetHeightUnits = cellInfo.layoutInfo.style.path("rowspan").asInt()
                    val widgetStyle = cellInfo.widgetStyle
                    val layoutId = NumberWidget.layoutIdFor(widgetHeightUnits, rowHeight)
                    
                    // The one-row layout gets the compact cell, and any other layout gets the
                    // standard cell.
                    val cell = if(layoutId == R.layout.tcrm_widget_single_number_one_row) {
                        NumberCellCompact(context, r, c, RecordStatsFormatter.DEFAULT, null, layoutId, true)
                    } else {
                        NumberCellStandard(context, r, c, RecordStatsFormatter.DEFAULT, null, layoutId, true)
                    }

                    cell.apply {
                        setRoundedBackground(widgetStyle)
                        applyWidgetStyle(widgetStyle)
                        setTitleSize(widgetStyle.titleSize)
                        setNumberSize(widgetStyle.numberSize)
                    }
                }
                RepeaterCellType.Image -> {
                    val widgetStyle = cellInfo.widgetStyle
                    val layoutInfo = cellInfo.layoutInfo

                    /* image widget does not use row/col */
                    ImageWidgetView(context, ImageWidgetView.FACTORY, true).apply {
                        setWidgetStyle(widgetStyle)
                        setWidgetLayoutInfo(layoutInfo)
                        setRoundedBackground(widgetStyle)
                        applyWidgetStyle(widgetStyle)
                    }
                }
                RepeaterCellType.Chart -> {
                    val widgetStyle = cellInfo.widgetStyle
                    val layoutInfo = cellInfo.layoutInfo
                    // a_2.D is applied to the layout width and height, and the results become the
                    // chart's size arguments.
                    val widthPx = a_2.D(layoutInfo.width)
                    val heightPx = a_2.D(layoutInfo.height)
                    ChartCellView(context, widthPx, heightPx, null, null).apply {
                        setRoundedBackground(widgetStyle)
                        applyWidgetStyle(widgetStyle)
                    }
                }
            }
            // Every created view must implement RepeaterCellView, or this cast throws
            // ClassCastException.
            cellViews[cellId] = cellView as RepeaterCellView<*>
            binding.contentView.addView(cellView)
        }

    }

    override fun getBorderFromBinding(): View = binding.border

    override fun getContentView(): View = binding.contentView

    fun applyCellLayouts(cellsInfo: Map<String, CellInfo>, style: TileStyle) {
        cellsInfo.forEach { (cellId, cellInfo) ->
            val cellView = cellViews[cellId] as? View
                ?: throw IllegalStateException("Trying to bind cell: $cellId but not yet created")
            // AbsoluteLayout.LayoutParams takes width, height, x and y in that order, straight
            // from the cell's layout info.
            cellView.layoutParams = AbsoluteLayout.LayoutParams(cellInfo.layoutInfo.width, cellInfo.layoutInfo.height, cellInfo.layoutInfo.x, cellInfo.layoutInfo.y)
        }

        val border = getBorderFromBinding()
        val layoutParams = border.layoutParams as ViewGroup.LayoutParams
        // The height is the lowest cell bottom: cells at y=0 with height 40 and at y=50 with
        // height 30 give 80. maxOf throws on an empty map.
        val maxHeight = cellsInfo.entries.maxOf { (_, cellInfo) -> cellInfo.layoutInfo.height + cellInfo.layoutInfo.y }
        // Add twice the larger of the normal and the selected border width.
        val borderWidth = 2 * max(style.borderWidthPx, selectedCardStyle.borderWidthPx)
        layoutParams.height = maxHeight + borderWidth
        border.layoutParams = layoutParams
        val color = style.backgroundColor
        // The card background follows the style passed in, so it switches together with the
        // selection.
        setBackgroundColor(color)
    }
}
