package repeater2

import android.content.Context
import android.content.ContextWrapper
import app.dashboard.number.NumberCell
import app.widget.BaseWidgetView
import app.widget.TileStyle
import app.widget.WidgetView
import com.salesforce.easdk.impl.data.repeater.CellInfo
import com.salesforce.easdk.impl.data.repeater.RepeaterData

/** The cells of a repeater card: every cell view marks itself with WidgetTag. */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias RepeaterCellView<T> = WidgetTag

/** The presenter given to the cells of a repeater card: they have none of their own. */
object RecordStatsFormatter {
    @JvmField
    val DEFAULT: BaseWidgetView? = null
}

/** Receives the taps on the repeater's cards; [position] is the tapped card's index. */
interface DashboardFragmentHost {
    fun onWidgetClick(position: Int)
}

/** The first context in the wrapper chain that is a DashboardFragmentHost. */
fun Context.getDashboardFragmentHost(): DashboardFragmentHost {
    var current: Context = this
    while (current !is DashboardFragmentHost && current is ContextWrapper) current = current.baseContext
    return current as DashboardFragmentHost
}

/** Draws the style's border on the view's border view (the background is set apart). */
fun WidgetView.applyWidgetStyle(style: TileStyle) = setBorder(style)

fun NumberCell.setTitleSize(size: Int) = setTitleSize(size.toFloat())

fun NumberCell.setNumberSize(size: Int) = setNumberSize(size.toFloat())

fun RepeaterData.getCellInfoMap(): Map<String, CellInfo> = cellInfoMap

fun RepeaterData.getSelectedCellInfoMap(): Map<String, CellInfo> = selectedCellInfoMap

fun RepeaterData.getCardStyle(): TileStyle = cardStyle

fun RepeaterData.getSelectedCardStyle(): TileStyle = selectedCardStyle

fun RepeaterData.getRowHeight(): String = rowHeight
