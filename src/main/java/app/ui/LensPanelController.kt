package app.ui

/** Compose ui's input mode manager: whether the user is using touch or keys. */
typealias LensPanelController = androidx.compose.ui.input.InputModeManager
