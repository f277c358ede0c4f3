package collectioneditor

import android.graphics.Color
import app.collection.editor.ColorLabels

/** The collection folder colors the editor offers, as color ints, with their labels (ColorLabels' order). */
object CollectionColors {
    val colorLabels: Map<Int, String> by lazy {
        ColorLabels.colorLabels.mapKeys { (hex, _) -> Color.parseColor(hex) }
    }
}
