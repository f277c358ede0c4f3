package app.chart.picker

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.salesforce.easdk.R

/**
 * Opens the OA report's filter editor on a field's values; a flag (isStandardFilter,
 * isReferenceFilter, isBooleanFilter) may be added to argumentMap.
 */
class OpenStandardFilterAction(fieldName: String) : NavDirections {

    @JvmField
    val argumentMap = HashMap<String, Any>()

    init {
        argumentMap["dimensions"] = fieldName
    }

    override val actionId: Int
        get() = R.id.action_open_standard_filter

    override val arguments: Bundle
        get() = bundleOf(*argumentMap.toList().toTypedArray())
}
