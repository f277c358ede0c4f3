package locals

/** Compose ui's modifier local key, under the name the lambdas use. */
typealias LocalKey = androidx.compose.ui.modifier.ModifierLocal<*>
