package streams

/** A kotlinx.coroutines flow, under the name the lambdas use. */
typealias Stream = kotlinx.coroutines.flow.Flow<*>
