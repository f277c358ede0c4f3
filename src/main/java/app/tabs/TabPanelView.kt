package app.tabs

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RecyclerPanelBinding
import app.widget.TileStyle
import app.widget.WidgetView
import pages.PageConfig

/**
 * The view of a navigation tab widget (layout tcrm_widget_navigation_panel): its title over a row
 * of page tabs, the last of which opens the overflow pages when they do not all fit.
 */
@SuppressLint("ViewConstructor")
class TabPanelView(context: Context, val widget: TabWidget) : WidgetView(context, widget) {
    val binding: RecyclerPanelBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), 2131558725, this, true)

    /** The style of the tabs. */
    var backgroundStyle: TileStyle? = null

    /** The style of the selected tab. */
    var selectedStyle: TileStyle? = null

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun getBorderFromBinding(): View = binding.border

    override fun getContentView(): View = binding.container

    /** Shows tabs as the row's pages, with the overflow arrow last when some pages did not fit. */
    fun showPages(tabs: List<PageConfig>, hasOverflow: Boolean) {
        val adapter = TabAdapter(tabs, widget, hasOverflow, binding.recyclerView.width)
        adapter.selectedStyle = backgroundStyle
        adapter.unselectedStyle = selectedStyle
        binding.recyclerView.adapter = adapter
    }
}
