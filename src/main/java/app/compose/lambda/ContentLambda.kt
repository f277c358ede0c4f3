package app.compose.lambda

import androidx.compose.runtime.Composer

/** A composable content block, in its compiled form: called with the composer and changed-flags. */
typealias ContentLambda = (Composer, Int) -> Unit
