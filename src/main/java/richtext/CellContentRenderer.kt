package richtext

import elsalor.DispatchLambda
import richtextui.ClickHandler

/**
 * Draws the runs of one rich text cell ([cellSpans]). A tapped link goes to [handleOneClickAction]
 * with the repeater card index of the cell (-1 outside a repeater); without a handler it does
 * nothing.
 */
class CellContentRenderer(
    val cellSpans: List<SpanContent>,
    val repeaterCardIndex: Int = -1,
    val handleOneClickAction: ((action: String, index: Int) -> Unit)? = null
) {
    private val clickHandler = ClickHandler { link -> handleOneClickAction?.invoke(link, repeaterCardIndex) }

    /** The run's text with its colours, size, styles and link. */
    fun mapFormattedSpan(span: StyledSegment): CharSequence =
        DispatchLambda(clickHandler, 2).invoke(span) as CharSequence
}
