package richtext

/**
 * One paragraph of a rich text cell: the runs of text gathered before the [padding] that closes
 * it; the paragraph is aligned as that padding says.
 */
data class ParagraphBlock(val padding: SpanPadding, val children: List<StyledSegment>)
