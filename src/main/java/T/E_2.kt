package T

/** Compose runtime's State, under its shrunk name. */
typealias E_2<T> = androidx.compose.runtime.State<T>
