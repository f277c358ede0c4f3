package elsalor

import androidx.recyclerview.widget.GridLayoutManager

/** Spans of the RI selection grid: an app header takes the whole row, a dashboard one cell. */
class RiSpanSizeLookup(val items: List<*>, val fragment: RiSelectionFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if (items.getOrNull(position) is RISelectionApp) fragment.spanCount else 1
}
