package spans

/** Decides whether a span over text[start, end) is dropped; may update its [SpanState]. */
interface SpanWatcher {
    fun rejectMatchingSpan(text: CharSequence, start: Int, end: Int, spans: SpanState): Boolean
}
