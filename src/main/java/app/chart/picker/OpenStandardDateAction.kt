/*
 * Navigation directions to the OA report's date filter editor, carrying the field name under
 * reportFilterPresets and no filter index.
 */
package app.chart.picker

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.salesforce.easdk.R

/** Opens the OA report's date filter editor for a field. */
class OpenStandardDateAction(fieldName: String) : NavDirections {

    @JvmField
    val argumentMap = HashMap<String, Any>()

    init {
        argumentMap["reportFilterPresets"] = fieldName
    }

    override val actionId: Int
        get() = R.id.action_open_standard_date

    /**
     * Rebuilt from argumentMap on every read, so entries added later are included.
     */
    override val arguments: Bundle
        get() = bundleOf(*argumentMap.toList().toTypedArray())
}
