package app.dashboard3

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Unlike pagerAdapter, this supports loading pages from sparseArray using positions as keys.
 */
internal class SparsePagerAdapter constructor(private val pageMap: SparseArray<View>) :
    PagerAdapter() {
    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView((item as View))
    }

    /**
     * Only the number of entries is reported, so the keys should run from 0 to size - 1 for every
     * position to resolve.
     */
    override fun getCount(): Int {
        return pageMap.size()
    }

    override fun getItemPosition(item: Any): Int {
        // The cast means every page must be a ViewGroup. The result is the entry's index in the
        // sparse array, not its key.
        val pageIndex = pageMap.indexOfValue(item as ViewGroup)
        // -2: the page is no longer held by this adapter
        return if (pageIndex == -1)
            -2
        else
            pageIndex
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The position is used as the key, so the map must hold a view for every position the
        // pager asks for.
        val page = pageMap[position]
        container.addView(page)

        return page
    }

    /**
     * Compared by identity, since instantiation returns the page view itself as the item.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean {
        return view === item
    }
}
