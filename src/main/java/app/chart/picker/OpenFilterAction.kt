package app.chart.picker

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.salesforce.easdk.R

/**
 * Opens the report filter editor on a field's values; a flag (isStandardFilter, isReferenceFilter,
 * isBooleanFilter) may be added to argumentMap before navigating.
 */
class OpenFilterAction(fieldName: String, filterIndex: Int) : NavDirections {

    @JvmField
    val argumentMap = HashMap<String, Any>()

    init {
        argumentMap["dimensions"] = fieldName
        argumentMap["filterIndex"] = filterIndex
    }

    override val actionId: Int
        get() = R.id.action_open_filter

    override val arguments: Bundle
        get() = bundleOf(*argumentMap.toList().toTypedArray())
}
