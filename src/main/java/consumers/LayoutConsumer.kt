package consumers

/** Receives each value that a window layout tracker reports (handed on through a proxy). */
fun interface LayoutConsumer {
    fun accept(value: Any?)
}
