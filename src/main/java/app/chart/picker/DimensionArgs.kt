package app.chart.picker

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the OA report's dimension filter screen: the dimension values offered (JSON),
 * whether several can be picked, and the kind flags the filter lists' OpenFilterAction and
 * OpenStandardFilterAction add (isStandardFilter, isReferenceFilter, isBooleanFilter).
 */
data class DimensionArgs(
    val dimensions: String,
    val multiSelect: Boolean = false,
    val isStandardFilter: Boolean = false,
    val isReferenceFilter: Boolean = false,
    val isBooleanFilter: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("dimensions", dimensions)
        putBoolean("multiSelect", multiSelect)
        putBoolean("isStandardFilter", isStandardFilter)
        putBoolean("isReferenceFilter", isReferenceFilter)
        putBoolean("isBooleanFilter", isBooleanFilter)
    }

    // The picker's forms (FunctionReferenceDispatcher kind 7): a boolean filter's fixed values
    // (with the null value) and a standard filter's fixed list each get one plain page and no
    // operator spinner; a reference filter gets the default operators, the others the extended.
    fun getShowIsNull(): Boolean = isBooleanFilter
    fun getShowStar(): Boolean = isStandardFilter
    fun getUseExtendedOperators(): Boolean = !isReferenceFilter

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DimensionArgs {
            bundle.classLoader = DimensionArgs::class.java.classLoader
            val dimensions = requireNotNull(bundle.getString("dimensions")) {
                "Argument \"dimensions\" is marked as non-null but was passed a null value."
            }
            return DimensionArgs(
                dimensions, bundle.getBoolean("multiSelect", false), bundle.getBoolean("isStandardFilter", false),
                bundle.getBoolean("isReferenceFilter", false), bundle.getBoolean("isBooleanFilter", false)
            )
        }
    }
}
