/*
 * A color swatch that paints its background from a color string and acts as one choice in a group,
 * showing a border and checkmark while checked. A tap on an unchecked tile checks it and passes
 * its color to the editor fragment's view model. setChecked, used to sync the group from outside,
 * changes only the visuals. The three child views are looked up lazily on first use, after init
 * has inflated the layout.
 */
package app.collection.editor

import android.content.Context
import android.graphics.Color
import android.support.v4.media.session.a_2
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import app.scripting.WeakValueProperty
import com.salesforce.easdk.impl.ui.collection.editor.view.CollectionEditorFragment

class ColorTile(context: Context) : FrameLayout(context, null), Checkable {
    private var checked = false
    private val backgroundView: View by lazy(ViewLookup(this, 0))
    private val border: View by lazy(ViewLookup(this, 1))
    private val checkmark: View by lazy(ViewLookup(this, 2))

    init {
        LayoutInflater.from(context).inflate(2131558705, this)
        isClickable = true
    }

    var callback: ColorTileCallback? by WeakValueProperty(null)

    /**
     * Defaults to the first key in ColorLabels.colorLabels.
     */
    var color: String = ColorLabels.colorLabels.keys.first()
        set(value) {
            try {
                // Color.parseColor accepts forms such as "#FF0000" or "#80FF0000"; a value it
                // rejects is caught below, leaving both the background and the stored color
                // unchanged.
                backgroundView.setBackgroundColor(Color.parseColor(value))
                field = value
            } catch (e: IllegalArgumentException) {
                a_2.v(e, this, "setColor")
            }
        }

    var colorName: String = ColorLabels.colorLabels.getOrDefault(color, context.getString(2131952808))
        set(value) {
            backgroundView.contentDescription = value
            field = value
        }

    // The setter forms CompositeLambda calls.
    @JvmName("colorForm") fun setColor(value: String) { color = value }

    @JvmName("colorNameForm") fun setColorName(value: String) { colorName = value }

    @JvmName("callbackForm") fun setCallback(value: ColorTileCallback?) { callback = value }

    private fun setCheckedState(checked: Boolean) {
        this.checked = checked
        border.visibility = if (this.checked) 0 else 8
        checkmark.visibility = if (this.checked) 0 else 8
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun performClick(): Boolean {
        // Tapping a tile that is already checked only runs the base click handling, so a tile
        // can't be unchecked by tapping it.
        if (!checked) {
            setCheckedState(true)
            val callback = callback
            if (callback != null) {
                val fragment = callback as CollectionEditorFragment
                fragment.viewModel.selectColor(color)
            }
        }
        return super.performClick()
    }

    override fun setChecked(checked: Boolean) {
        if (this.checked != checked) {
            setCheckedState(checked)
            if (callback != null) {
                // the callback takes no action when the state is set programmatically
            }
        }
    }

    override fun toggle() {
    }
}
