/*
 * Wraps the range selector dialog's navigation arguments in a map: fromBundle copies each key out
 * of a Bundle once, and each property casts its entry back on every read.
 */
package ui.input

import android.os.Bundle
import androidx.navigation.NavArgs
import com.salesforce.easdk.impl.ui.data.RangeSelectorValues

/**
 * The range selector dialog's arguments, under the keys RangeSelectorPresenter puts in its
 * bundle: "widgetName", "componentName", "initValues", "numDecimalDigits" and "dialogTitle".
 */
class RangeSelectorDialogArgs(val arguments: HashMap<String, Any?>) : NavArgs {

    val widgetName: String
        get() = arguments["widgetName"] as String

    val componentName: String?
        get() = arguments["componentName"] as String?

    val values: RangeSelectorValues
        get() = arguments["initValues"] as RangeSelectorValues

    /**
     * A missing entry reads as 0, though fromBundle always stores an Int, because getInt gives 0
     * for an absent key.
     */
    val numDecimalDigits: Int
        get() = arguments["numDecimalDigits"] as Int? ?: 0

    val title: String?
        get() = arguments["dialogTitle"] as String?

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RangeSelectorDialogArgs {
            // Set before any read so the bundle's values are unparcelled with this module's class
            // loader.
            bundle.classLoader = RangeSelectorDialogArgs::class.java.classLoader
            val map = HashMap<String, Any?>()
            // Only widgetName is required: a bundle without it throws IllegalArgumentException
            // here, while the other keys read as null when absent.
            map["widgetName"] = requireNotNull(bundle.getString("widgetName")) { "Required argument \"widgetName\" is missing" }
            map["componentName"] = bundle.getString("componentName")
            // RangeSelectorValues is Serializable, so the presenter stores it with putSerializable.
            @Suppress("DEPRECATION")
            map["initValues"] = bundle.getSerializable("initValues")
            map["numDecimalDigits"] = bundle.getInt("numDecimalDigits")
            map["dialogTitle"] = bundle.getString("dialogTitle")
            return RangeSelectorDialogArgs(map)
        }
    }
}
