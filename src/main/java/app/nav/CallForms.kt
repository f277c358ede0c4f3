package app.nav

import android.widget.ProgressBar
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.collection.editor.ColorTile
import app.collection.editor.ColorTileCallback
import app.component.ComponentWidgetPresenter
import app.ui.binding.ListBinding
import app.ui.binding.ToolbarListBinding
import app.widget.BaseWidgetView
import elsalor.RiSelectionFragment

// Members that the navigation package's callbacks call in their Java form, handed on to the
// Kotlin properties that hold them.

/** The component widget whose pages show this widget. */
internal var BaseWidgetView.pagedHost: ComponentWidgetPresenter?
    get() = presenter
    set(value) {
        presenter = value
    }

internal fun ColorTile.setColor(value: String) {
    color = value
}

internal fun ColorTile.setColorName(value: String) {
    colorName = value
}

internal fun ColorTile.setCallback(value: ColorTileCallback?) {
    callback = value
}

/** The record action picker's progress bar. */
internal val ListBinding.progress: ProgressBar
    get() = progressBar

/** The record action picker's content, hidden while the actions load. */
internal val ListBinding.picker: LinearLayoutCompat
    get() = toolbar

/** The record action picker's list of actions. */
internal val ListBinding.list: RecyclerView
    get() = recyclerView

/** The RI selection sheet's binding, in the getter form. */
internal fun RiSelectionFragment.getBinding(): ToolbarListBinding = binding

/** The RI selection sheet's list. */
internal val ToolbarListBinding.recyclerView: RecyclerView
    get() = listView
