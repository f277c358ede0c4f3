/*
 * Navigation directions to the report's date filter editor, carrying the field name under
 * reportFilterPresets and the filter index.
 */
package app.chart.picker

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.salesforce.easdk.R

/** Opens the report's date filter editor for a field. */
class OpenDateFilterAction(fieldName: String, filterIndex: Int) : NavDirections {

    @JvmField
    val argumentMap = HashMap<String, Any>()

    init {
        argumentMap["reportFilterPresets"] = fieldName
        argumentMap["filterIndex"] = filterIndex
    }

    override val actionId: Int
        get() = R.id.action_open_date_filter

    /**
     * Builds a new Bundle from argumentMap on each read, so entries added after construction are
     * sent too.
     */
    override val arguments: Bundle
        get() = bundleOf(*argumentMap.toList().toTypedArray())
}
