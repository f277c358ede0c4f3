package richtext

/** Ends a paragraph of rich text; the paragraph takes the alignment of [alignment]. */
class SpanPadding(val alignment: AlignmentHolder = AlignmentHolder()) : SpanContent
