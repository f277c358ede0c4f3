package app.chart.picker

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.salesforce.easdk.R

/**
 * Opens the OA report's text or number filter editor with the filter's operator; isNumber may be
 * added to argumentMap.
 */
class OpenNumberTextAction(operator: String) : NavDirections {

    @JvmField
    val argumentMap = HashMap<String, Any>()

    init {
        argumentMap["operator"] = operator
    }

    override val actionId: Int
        get() = R.id.action_open_number_text

    override val arguments: Bundle
        get() = bundleOf(*argumentMap.toList().toTypedArray())
}
