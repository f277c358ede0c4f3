package app.collection.editor

import com.salesforce.easdk.impl.ui.collection.editor.view.CollectionEditorFragment

/**
 * Editor callback chosen by kind: kind 0 checks only the tile whose key equals the given hex and
 * unchecks the rest, ignoring null; other kinds show the confirm button for true and hide it for
 * false or null.
 */
class EditorUiCallback(val fragment: CollectionEditorFragment, val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        val fragment = this.fragment
        when (kind) {
            0 -> {
                val hex = value as String?
                if (hex != null) {
                    for (entry in fragment.colorTileMap.entries) {
                        val key = entry.key as String
                        (entry.value as ColorTile).setChecked(hex == key)
                    }
                }
            }
            else -> {
                val visible = value as Boolean?
                val fabConfirm = fragment.getBinding2().fabConfirm
                fabConfirm.visibility = if (!(visible ?: false)) 8 else 0
            }
        }
    }
}
