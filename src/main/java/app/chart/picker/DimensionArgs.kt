package app.chart.picker

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the OA report's dimension filter screen: the dimension values offered (JSON)
 * and whether several can be picked.
 */
data class DimensionArgs(val dimensions: String, val multiSelect: Boolean = false) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("dimensions", dimensions)
        putBoolean("multiSelect", multiSelect)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DimensionArgs {
            bundle.classLoader = DimensionArgs::class.java.classLoader
            val dimensions = requireNotNull(bundle.getString("dimensions")) {
                "Argument \"dimensions\" is marked as non-null but was passed a null value."
            }
            return DimensionArgs(dimensions, bundle.getBoolean("multiSelect", false))
        }
    }
}
