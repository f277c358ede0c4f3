package app.eventstore

/** A step that the event store runs on its database (or on a cursor), returning its result. */
fun interface StoreFunction {
    fun apply(input: Any): Any
}
