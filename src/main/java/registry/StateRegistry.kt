package registry

/** Compose's saveable state registry, under the name the lambdas use. */
typealias StateRegistry = androidx.compose.runtime.saveable.SaveableStateRegistry
