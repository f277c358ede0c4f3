/*
 * Supplies the two pager pages for a host fragment: position 0 is the saved-view list and 1 the
 * create page, which receives the host's arguments; other positions throw.
 */
package app.welbefen

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class SavedViewPagerAdapter(private val fragment: Fragment) :
    FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        when (position) {
            0 -> SavedViewListFragment()
            1 ->
                SavedViewCreateFragment().apply {
                    arguments = fragment.arguments
                }

            else -> {
                throw IllegalArgumentException("Invalid index: $position")
            }
        }
}
