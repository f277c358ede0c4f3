package app.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tableview.SnapPosition

/**
 * Keeps lists scrolling together in two groups: group 0 (the horizontally scrolled rows) follows
 * [startPosition], group 1 (the vertically scrolled index column and content) follows [endPosition].
 * Each group has its own list set and scroll listener.
 */
class RecyclerSnapState {
    var attachedRecyclerViews: MutableSet<RecyclerView> = HashSet()
    var otherAttachedRecyclerViews: MutableSet<RecyclerView> = HashSet()
    lateinit var listener: RecyclerView.OnScrollListener
    lateinit var otherListener: RecyclerView.OnScrollListener

    var startPosition = SnapPosition(RecyclerView.NO_POSITION, Int.MIN_VALUE)
    var endPosition = SnapPosition(RecyclerView.NO_POSITION, Int.MIN_VALUE)
    var savedPosition = SnapPosition(RecyclerView.NO_POSITION, Int.MIN_VALUE)

    /** The position group 0 rests at, as its owner names it. */
    var currentPosition: SnapPosition
        get() = startPosition
        set(value) { startPosition = value }

    /** The position group 1 rests at, as its owner names it. */
    var targetPosition: SnapPosition
        get() = endPosition
        set(value) { endPosition = value }

    /** Adds [recyclerView] to [group] and brings it to where that group rests. */
    fun attachRecyclerView(recyclerView: RecyclerView, group: Int) {
        val views = if (group == 0) attachedRecyclerViews else otherAttachedRecyclerViews
        if (views.add(recyclerView)) {
            recyclerView.addOnScrollListener(if (group == 0) listener else otherListener)
        }
        val position = if (group == 0) startPosition else endPosition
        val layoutManager = recyclerView.layoutManager
        if (position.position != RecyclerView.NO_POSITION && layoutManager is LinearLayoutManager) {
            layoutManager.scrollToPositionWithOffset(position.position, position.offset)
        }
    }

    /**
     * The first visible item of [recyclerView] and its offset from the list's start edge: the left
     * edge for group 0, the top edge for group 1.
     */
    fun findSnapPosition(recyclerView: RecyclerView, group: Int): SnapPosition {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
            ?: return SnapPosition(RecyclerView.NO_POSITION, Int.MIN_VALUE)
        val position = layoutManager.findFirstVisibleItemPosition()
        val view = layoutManager.findViewByPosition(position)
            ?: return SnapPosition(RecyclerView.NO_POSITION, Int.MIN_VALUE)
        val offset = if (group == 0) {
            layoutManager.getDecoratedLeft(view) - recyclerView.paddingLeft
        } else {
            layoutManager.getDecoratedTop(view) - recyclerView.paddingTop
        }
        return SnapPosition(position, offset)
    }
}
