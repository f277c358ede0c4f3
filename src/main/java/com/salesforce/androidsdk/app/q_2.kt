package com.salesforce.androidsdk.app

import androidx.fragment.app.Fragment
import app.datefilter.DateSelectorArgs
import app.datefilter.FilterMode
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeAbstractDateRange
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeDateRange
import com.salesforce.easdk.impl.ui.data.DateFilterOperator
import com.salesforce.easdk.impl.ui.date.DateSelectorFragment
import java.util.Arrays
import kotlin.math.abs
import kotlin.math.sign

/** Opening the date selector, and looking values up in a font scale table. */
object q_2 {

    /** A date selector fragment that reads the given arguments. */
    @JvmStatic
    fun n(args: DateSelectorArgs): Fragment = DateSelectorFragment().apply { arguments = args.toBundle() }

    /**
     * The tab that shows the current range: absolute ranges open the absolute tab, others the
     * relative tab, or the presets when that tab is off. A tab not offered gives the first one.
     */
    @JvmStatic
    internal fun j(args: DateSelectorArgs, range: JSRuntimeAbstractDateRange?, operator: DateFilterOperator?): Int {
        val modes = if (args.getParameter() != null) {
            listOf(FilterMode.PRESET, FilterMode.ABSOLUTE)
        } else {
            listOfNotNull(
                FilterMode.PRESET.takeIf { args.isPresetEnabled() },
                FilterMode.ABSOLUTE.takeIf { args.isAbsoluteEnabled() },
                FilterMode.RELATIVE.takeIf { args.isRelativeEnabled() },
            )
        }
        val wanted = when {
            range == null -> FilterMode.PRESET
            range is JSRuntimeDateRange -> FilterMode.ABSOLUTE
            FilterMode.RELATIVE in modes -> FilterMode.RELATIVE
            else -> FilterMode.PRESET
        }
        return modes.indexOf(wanted).coerceAtLeast(0)
    }

    /**
     * Looks value up in sources (ascending) and interpolates linearly between the matching
     * targets. Below the first entry it interpolates from 0, past the last it keeps the last
     * entry's ratio; negative values map like their magnitude, with the sign kept.
     */
    @JvmStatic
    fun h(value: Float, targets: FloatArray, sources: FloatArray): Float {
        val magnitude = abs(value)
        val index = Arrays.binarySearch(sources, magnitude)
        if (index >= 0) return value.sign * targets[index]
        val lower = -(index + 1) - 1
        if (lower >= sources.size - 1) {
            val last = sources.size - 1
            return if (sources[last] == 0f) 0f else value * (targets[last] / sources[last])
        }
        val startSource = if (lower == -1) 0f else sources[lower]
        val startTarget = if (lower == -1) 0f else targets[lower]
        val endSource = sources[lower + 1]
        val endTarget = targets[lower + 1]
        val fraction = (magnitude - startSource) / (endSource - startSource)
        return value.sign * (startTarget + (endTarget - startTarget) * fraction)
    }
}
