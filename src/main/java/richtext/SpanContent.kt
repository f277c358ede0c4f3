package richtext

/** One piece of a rich text cell: a run of text or a padding that closes a paragraph. */
interface SpanContent
