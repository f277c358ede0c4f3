package reportfilter

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of the report's text and number filter screen. */
data class EditTextFragmentArgs(
    /** The filter's current operator, as the runtime names it. */
    val operator: String,
    /** True for a number filter, whose operators compare values. */
    val isNumber: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("operator", operator)
        putBoolean("isNumber", isNumber)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditTextFragmentArgs {
            bundle.classLoader = EditTextFragmentArgs::class.java.classLoader
            val operator = requireNotNull(bundle.getString("operator")) {
                "Argument \"operator\" is marked as non-null but was passed a null value."
            }
            return EditTextFragmentArgs(operator, bundle.getBoolean("isNumber", false))
        }
    }
}
