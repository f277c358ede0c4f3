package richtext

/** A run of rich text drawn in one [style]. */
data class StyledSegment(val text: String, val style: TextStyle)

/** A line break between runs of rich text. */
class LineBreakSegment
