@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package input

/** Compose ui's text input service over an Android view, under the name the lambdas use. */
typealias TextInputService = androidx.compose.ui.text.input.TextInputServiceAndroid
