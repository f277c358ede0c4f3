package ui.modifierlocal

import androidx.compose.ui.modifier.ModifierLocal

/**
 * What a modifier-local consumer provides (ModifierLocalConsumer.getProvider): the keys it accepts
 * and the value of each; DefaultModifierLocal accepts none, ModifierLocalHolder one. The callers
 * name it AppUtils (their import pointed at app.bridge2's unrelated helper object); Compose ui's
 * own ModifierLocalMap is sealed, so the app's providers stand on this base.
 */
abstract class AppUtils(@JvmField val kind: Int) {
    abstract fun accept(key: ModifierLocal<*>): Boolean

    abstract fun resolve(key: ModifierLocal<*>): Any?
}
