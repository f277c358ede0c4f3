package runtime

/** Compose runtime's composer, under the name the compiled-form composables use. */
typealias Composer = androidx.compose.runtime.Composer

fun Composer.isSkipping(): Boolean = skipping
