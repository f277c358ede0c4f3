package app.datefilter

import androidx.annotation.StringRes
import com.salesforce.easdk.R

/** The tabs of the date selector, in the order they are offered. */
enum class FilterMode(@StringRes val titleRes: Int) {
    PRESET(R.string.date_filter_mode_preset),
    ABSOLUTE(R.string.date_filter_mode_absolute),
    RELATIVE(R.string.date_filter_mode_relative),
}
