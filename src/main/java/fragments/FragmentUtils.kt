package fragments

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

object FragmentUtils {
    /**
     * The fragment that hosts [fragment]'s navigation: its nearest ancestor that is not a
     * NavHostFragment, or [fragment] itself when it has none.
     */
    fun findHostFragment(fragment: Fragment): Fragment {
        var parent = fragment.parentFragment
        while (parent is NavHostFragment) {
            parent = parent.parentFragment
        }
        return parent ?: fragment
    }
}
