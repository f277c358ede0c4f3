package repeater2

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import app.dashboard3.DashboardController
import app.dashboard.number.NumberCell
import app.ui.binding.AbsoluteLayoutBinding
import app.ui.binding.FrameRecyclerBinding
import app.widget.BaseWidget
import app.widget.BaseWidgetView
import app.widget.TileStyle
import app.widget.WidgetView
import com.salesforce.easdk.impl.data.repeater.CellInfo
import com.salesforce.easdk.impl.data.repeater.RepeaterData
import repeater.InsightsTableFragment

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

/** The repeater widget's border: the layout's second view, drawn over the frame. */
internal val FrameRecyclerBinding.border: View get() = anchorView

/** The repeater widget's content: the frame that holds the card list. */
internal val FrameRecyclerBinding.contentView: View get() = frameLayout

/** A card's border: the card's root, sized to its cells and drawn around them. */
internal val AbsoluteLayoutBinding.border: View get() = mboundView0

/**
 * A shown repeater is registered with its dashboard as the other widgets are when they act
 * (ChartCellView.onActionRequested): the dashboard tracks it on its page.
 */
fun DashboardController.onWidgetShown(presenter: InsightsTableFragment) {
    if (presenter is BaseWidget) registerWidgetPresenter(presenter)
}
