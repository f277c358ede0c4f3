package ui.text

/** Compose ui's annotated string, the value type of the Text semantics property. */
typealias TextValue = androidx.compose.ui.text.AnnotatedString
