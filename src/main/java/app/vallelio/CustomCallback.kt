package app.vallelio

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The inter-app panel's pager: one page, the navigation list of the selected folder's assets. */
class CustomCallback(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = 1

    override fun createFragment(position: Int): Fragment = ValleLioNavigationFragment()
}
