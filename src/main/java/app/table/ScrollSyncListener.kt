/*
 * Reacts to RecyclerView scroll events in one of three modes chosen by kind, and the file-level
 * suppression lets it read and write FastScroller's internal fields directly. In modes 0 and 1 the
 * target is a RecyclerSnapState. The scrolled list's snap position is compared with the stored
 * start or end position, and on a change it is stored and each list in the matching group that
 * isn't already there is scrolled to it. In any other mode the target is a FastScroller, whose
 * scrollbar need, thumb sizes and centers are recomputed from the list's offsets before its state
 * is set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.table

import androidx.recyclerview.widget.FastScroller
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recyclerview.RecyclerSnapState
import kotlin.math.min

// kind 0 and 1 keep two groups of synced lists aligned; any other kind updates a fast scroller
class ScrollSyncListener(private val target: Any, private val kind: Int) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (kind == 0) {

            target as RecyclerSnapState

            val startPosition = target.findSnapPosition(recyclerView, 0)

            // Storing the new position before scrolling the others means a listener on those lists
            // sees an unchanged position once they arrive, so the group is not scrolled again.
            if (startPosition != target.startPosition) {

                target.startPosition = startPosition

                target.attachedRecyclerViews.forEach {

                    if (target.findSnapPosition(it, 0) != startPosition) {
                        val layoutManager = it.layoutManager as LinearLayoutManager
                        layoutManager.scrollToPositionWithOffset(startPosition.position, startPosition.offset)
                    }
                }
            }
        } else if (kind == 1) {
            target as RecyclerSnapState

            val endPosition = target.findSnapPosition(recyclerView, 1)

            if (endPosition != target.endPosition) {

                target.endPosition = endPosition

                target.otherAttachedRecyclerViews.forEach {

                    if (target.findSnapPosition(it, 1) != endPosition) {
                        val layoutManager = it.layoutManager as LinearLayoutManager
                        layoutManager.scrollToPositionWithOffset(endPosition.position, endPosition.offset)
                    }
                }
            }
        } else {
            val offsetX = recyclerView.computeHorizontalScrollOffset()
            val offsetY = recyclerView.computeVerticalScrollOffset()

            target as FastScroller
            val scrollRangeY = target.mRecyclerView.computeVerticalScrollRange()
            val scrollableHeight = target.mRecyclerViewHeight
            val minimumLength = target.mScrollbarMinimumRange

            // A bar is needed only when content is longer than the viewport and the viewport meets
            // the minimum range; the first test also keeps the range above zero for the divisions
            // below.
            target.mNeedVerticalScrollbar = scrollRangeY - scrollableHeight > 0 && scrollableHeight >= minimumLength

            val scrollRangeX = target.mRecyclerView.computeHorizontalScrollRange()
            val scrollableWidth = target.mRecyclerViewWidth

            target.mNeedHorizontalScrollbar = scrollRangeX - scrollableWidth > 0 && scrollableWidth >= minimumLength
            val verticalVisible = target.mNeedVerticalScrollbar
            val horizontalVisible = target.mNeedHorizontalScrollbar

            if (!verticalVisible && !horizontalVisible) {
                // setState runs only when the scroller isn't already hidden, so repeated scrolls
                // with nothing to show do no work.
                if (target.mState != 0) {
                    target.setState(0)
                }
            } else {
                if (verticalVisible) {
                    val half = scrollableHeight / 2f
                    // For a 1000 px viewport over 4000 px of content at offset 0, the center is (0
                    // + 500) * 1000 / 4000 = 125 and the thumb height is min(1000, 1000 * 1000 /
                    // 4000) = 250.
                    target.mVerticalThumbCenterY =
                        ((offsetY + half) * scrollableHeight / scrollRangeY.toFloat()).toInt()

                    target.mVerticalThumbHeight = min(
                        scrollableHeight,
                        scrollableHeight * scrollableHeight / scrollRangeY
                    )
                }

                if (horizontalVisible) {
                    val half = scrollableWidth / 2f
                    target.mHorizontalThumbCenterX =
                        ((offsetX + half) * scrollableWidth / scrollRangeX.toFloat()).toInt()

                    target.mHorizontalThumbWidth = min(
                        scrollableWidth,
                        scrollableWidth * scrollableWidth / scrollRangeX
                    )
                }

                // Only a hidden or visible scroller is switched to visible; any other state is
                // left as it is.
                if (target.mState == 0 || target.mState == 1) {
                    target.setState(1)
                }
            }
        }
    }
}
