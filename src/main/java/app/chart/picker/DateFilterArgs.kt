package app.chart.picker

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of the OA report's date filter screen: the date presets the report offers (JSON). */
data class DateFilterArgs(val reportFilterPresets: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("reportFilterPresets", reportFilterPresets) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DateFilterArgs {
            bundle.classLoader = DateFilterArgs::class.java.classLoader
            val presets = requireNotNull(bundle.getString("reportFilterPresets")) {
                "Argument \"reportFilterPresets\" is marked as non-null but was passed a null value."
            }
            return DateFilterArgs(presets)
        }
    }
}
