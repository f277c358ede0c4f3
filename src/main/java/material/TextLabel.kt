package material

import androidx.compose.runtime.Composer
import app.collection.menu.ComposableCalls

/**
 * Text(text), as the compiled-form composables call it with their composer. The callers pass
 * every other argument as a default (defaults mask 131070), so only the text is handed on.
 */
object TextLabel {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun text(
        text: String, modifier: Any?, color: Long, fontSize: Long, fontStyle: Any?, letterSpacing: Long, decoration: Any?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: Any?, composer: Composer,
        changed: Int, changed1: Int, defaults: Int
    ) = ComposableCalls.text(text, composer)
}
