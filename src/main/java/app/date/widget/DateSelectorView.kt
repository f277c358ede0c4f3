/*
 * A widget view that inflates the rows layout into itself and gives its right container a newly
 * generated id. DateSelectorWidget.onShown later looks up and removes any fragment held in that
 * container by this id.
 */
package app.date.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.WidgetRowsBinding
import app.widget.WidgetView

class DateSelectorView(context: Context, presenter: DateSelectorWidget, @get:JvmName("layoutModeValue") val layoutMode: Int) : WidgetView(context, presenter) {

    val binding: WidgetRowsBinding = WidgetRowsBinding.inflate(LayoutInflater.from(context), this, true)
    private val dateSelectorViewId = View.generateViewId()

    init {
        // This runs once per instance, so each view's container gets its own generated id and
        // fragments in different views don't collide.
        binding.rightContainer.id = dateSelectorViewId
    }

    override fun getContentView(): FrameLayout {
        return binding.contentView
    }

    override fun getBorderFromBinding(): View {
        return binding.border
    }

    fun getDateSelectorId(): Int {
        return dateSelectorViewId
    }
}
