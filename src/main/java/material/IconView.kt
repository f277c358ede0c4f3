package material

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.collection.menu.ComposableCalls

/** material3's Icon(imageVector, contentDescription, modifier, tint), as the compiled-form icons call it with their composer. */
object IconView {
    @JvmStatic
    fun icon(icon: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        ComposableCalls.icon(icon, contentDescription, modifier, tint, composer, changed, defaults)
}
