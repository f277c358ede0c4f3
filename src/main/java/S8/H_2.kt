package S8

/** A coroutine scope, as kotlinx.coroutines serves it. */
typealias H_2 = kotlinx.coroutines.CoroutineScope
