package spans

/** The flags of a span being matched against text. */
class SpanState(var flags: Int = 0)
