package app.compose

/** The composer a composable function is called with. */
typealias ComposeScope = androidx.compose.runtime.Composer
