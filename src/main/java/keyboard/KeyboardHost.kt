@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package keyboard

/** Compose ui's input method manager over an Android view, under the name the lambdas use. */
typealias KeyboardHost = androidx.compose.ui.text.input.InputMethodManagerImpl
