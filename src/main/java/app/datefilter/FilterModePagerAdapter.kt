/*
 * Supplies a tab pager with one fragment per enabled date filter mode, derived once from the
 * selector arguments. The modes list fixes the page count and which fragment and title each
 * position gets, so positions always follow PRESET, ABSOLUTE, RELATIVE order.
 */
package app.datefilter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.date.DatePresetFragment
import app.date.DetailFragment
import app.date.RelativeDateFragment
import sdk.bootstrap.AnalyticsSdk

/** Pager adapter for the preset, absolute and relative date tabs. */
class FilterModePagerAdapter(
    fragmentManager: FragmentManager,
    @JvmField val args: DateSelectorArgs
) : FragmentPagerAdapter(fragmentManager) {

    @JvmField
    val modes: List<FilterMode> = run {
        // With a parameter set, only presets and absolute dates are offered.
        if (args.getParameter() != null) return@run listOf(FilterMode.PRESET, FilterMode.ABSOLUTE)

        // Flags are checked in a fixed order; if none is enabled the list is empty and the pager
        // shows no pages.
        val modes = mutableListOf<FilterMode>()
        if (args.isPresetEnabled()) modes.add(FilterMode.PRESET)
        if (args.isAbsoluteEnabled()) modes.add(FilterMode.ABSOLUTE)
        if (args.isRelativeEnabled()) modes.add(FilterMode.RELATIVE)
        modes
    }

    override fun getCount(): Int = modes.size

    override fun getPageTitle(position: Int): CharSequence =
        AnalyticsSdk.getContext().getString(modes[position].titleRes)

    /**
     * Each call builds a new fragment with a bundle made from the same arguments.
     */
    override fun getItem(position: Int): Fragment {
        return when (modes[position]) {
            FilterMode.PRESET -> DatePresetFragment().apply { arguments = args.toBundle() }
            FilterMode.ABSOLUTE -> DetailFragment().apply { arguments = args.toBundle() }
            FilterMode.RELATIVE -> RelativeDateFragment().apply { arguments = args.toBundle() }
        }
    }
}
