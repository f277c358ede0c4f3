package material

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.collection.menu.ComposableCalls

/**
 * Text(text), as the compiled-form composables call it with their composer. The modifier and
 * maxLines are handed on with the callers' defaults mask (131070 leaves both out, the item card's
 * 122876 takes them); the callers pass every other argument as a default. A null text is empty.
 */
object TextLabel {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun text(
        text: String?, modifier: Any?, color: Long, fontSize: Long, fontStyle: Any?, letterSpacing: Long, decoration: Any?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: Any?, composer: Composer,
        changed: Int, changed1: Int, defaults: Int
    ) = ComposableCalls.text(text.orEmpty(), modifier as Modifier?, maxLines, composer, defaults)
}
