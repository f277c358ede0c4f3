package keys

import androidx.compose.ui.modifier.modifierLocalOf

/** The one key a single-entry modifier-local provider (ui.modifierlocal.ModifierLocalHolder) answers for. */
object LocalKeys {
    @JvmField
    val key = modifierLocalOf<Any?> { null }
}
