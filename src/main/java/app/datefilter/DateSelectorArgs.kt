/*
 * The date selector's arguments are kept as one untyped map, and each typed getter reads its key
 * with a safe cast, falling back to a default when the key is missing or holds another type.
 * toBundle writes the map into a Bundle by value type, and fromBundle reads every key back. The
 * Builder copies a map, replaces entries and wraps a fresh copy. Equality and hashing go by the
 * map's contents alone.
 */
package app.datefilter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.salesforce.easdk.impl.ui.data.DateFilterOperator
import com.salesforce.easdk.impl.ui.date.CalendarType
import java.io.Serializable

/**
 * Navigation arguments of the date selector, stored by key in `values` (dateTitle, operator,
 * defaultDateRange, absoluteFromLimit, absoluteToLimit, widgetName, componentName, dashboardMode,
 * initialPage, enablePreset, enableAbsolute, enableRelative, enableCalendarTypeChange,
 * defaultCalendarType, customFilterPresets, reportFilterPresets, isNewDateVersion,
 * enableNullOperators). The three tabs are enabled unless their flag says otherwise.
 */
class DateSelectorArgs(map: Map<*, *> = emptyMap<Any?, Any?>()) : NavArgs {

    /**
     * A copy of the map passed in, so later changes to the caller's map don't reach these
     * arguments.
     */
    @JvmField
    val values: HashMap<Any?, Any?> = HashMap(map)

    /**
     * A value that is not a Boolean counts as missing: "enablePreset" stored as the text "false"
     * still reads as the default true.
     */
    private fun flag(key: String, default: Boolean) = values[key] as? Boolean ?: default

    val dateTitle: String get() = values["dateTitle"] as? String ?: ""
    internal val operator: DateFilterOperator get() = values["operator"] as? DateFilterOperator ?: DateFilterOperator.Between
    val defaultDateRange: String get() = values["defaultDateRange"] as? String ?: ""
    /**
     * Any Number is widened, so an Int 5 reads as 5L; a missing key gives 0L.
     */
    val absoluteFromLimit: Long get() = (values["absoluteFromLimit"] as? Number)?.toLong() ?: 0L
    val absoluteToLimit: Long get() = (values["absoluteToLimit"] as? Number)?.toLong() ?: 0L
    /**
     * minDate, maxDate, fromMillis and toMillis hold no values of their own; each reads one of the
     * two limits above.
     */
    val minDate: Long get() = absoluteFromLimit
    val maxDate: Long get() = absoluteToLimit
    val fromMillis: Long get() = absoluteFromLimit
    val toMillis: Long get() = absoluteToLimit
    val calendarType: CalendarType get() = defaultCalendarType

    /** Presets of both calendar types are offered where one may switch between them. */
    val isAllCalendarTypes: Boolean get() = isCalendarTypeEnabled

    /** Set for the new date version, whose ranges give their operator by their open ends. */
    val operatorOverride: Boolean? get() = isNewDateVersion?.takeIf { it }
    val widgetName: String get() = values["widgetName"] as? String ?: ""
    val componentName: String? get() = values["componentName"] as? String
    val fieldName: String? get() = componentName
    val dashboardMode: Boolean get() = flag("dashboardMode", false)

    /** Inline in a dashboard, a pick goes straight to the parent instead of waiting for Apply. */
    val notifyParent: Boolean get() = dashboardMode
    /**
     * Only a boxed Int counts; a page number stored as a Long reads as 0.
     */
    val initialPage: Int get() = values["initialPage"] as? Int ?: 0
    val isCalendarTypeEnabled: Boolean get() = flag("enableCalendarTypeChange", false)
    val interceptCalendarType: Boolean get() = flag("interceptCalendarType", false)
    val defaultCalendarType: CalendarType get() = values["defaultCalendarType"] as? CalendarType ?: CalendarType.CALENDAR
    val customFilterPresets: Array<*>? get() = values["customFilterPresets"] as? Array<*>
    val reportFilterPresets: String? get() = values["reportFilterPresets"] as? String
    val dateField: String? get() = values["dateField"] as? String
    /**
     * Stays null when the key is absent; operatorOverride turns both null and false into null.
     */
    val isNewDateVersion: Boolean? get() = values["isNewDateVersion"] as? Boolean
    val enableNullOperators: Boolean get() = flag("enableNullOperators", false)

    fun title(): String = dateTitle
    fun getLabel(): String = dateTitle
    fun getParameter(): String? = values["parameter"] as? String
    /**
     * The tab flags default to true, so a missing key keeps its tab; isRange, isAbsolute and
     * isRelative only read these.
     */
    fun isPresetEnabled(): Boolean = flag("enablePreset", true)
    fun isAbsoluteEnabled(): Boolean = flag("enableAbsolute", true)
    fun isRelativeEnabled(): Boolean = flag("enableRelative", true)
    fun isRelative(): Boolean = isRelativeEnabled()
    fun isAbsolute(): Boolean = isAbsoluteEnabled()
    fun isRange(): Boolean = isPresetEnabled()

    /**
     * The checks run in order, so a String (also Serializable) goes in as a String, and a value
     * that is both Parcelable and Serializable is put as Parcelable.
     */
    fun toBundle(): Bundle = Bundle().also { bundle ->
        for ((key, value) in values) {
            // Keys become their toString() text, and fromBundle reads them back as Strings.
            val name = key.toString()
            when (value) {
                // A null value is put as a null String, which bundle.get returns as null again.
                null -> bundle.putString(name, null)
                is String -> bundle.putString(name, value)
                is Boolean -> bundle.putBoolean(name, value)
                is Int -> bundle.putInt(name, value)
                is Long -> bundle.putLong(name, value)
                is Parcelable -> bundle.putParcelable(name, value)
                is Serializable -> bundle.putSerializable(name, value)
                else -> throw UnsupportedOperationException("${value.javaClass.name} can't be put in a Bundle: $name")
            }
        }
    }

    /**
     * Two instances with the same entries are equal, and hashCode reads the same map to match.
     */
    override fun equals(other: Any?): Boolean = other is DateSelectorArgs && other.values == values
    override fun hashCode(): Int = values.hashCode()

    /** Copies the arguments so that some can be replaced before build(). */
    class Builder(map: Map<*, *>) {
        @JvmField
        val arguments: HashMap<Any?, Any?> = HashMap(map)

        constructor(original: DateSelectorArgs) : this(original.values)
        // Only the operator is set, so every other getter of the built arguments gives its
        // default.
        internal constructor(operator: DateFilterOperator) : this(mapOf("operator" to operator))

        fun setInitialPage(page: Int) = apply { arguments["initialPage"] = page }
        fun setDashboardMode(dashboardMode: Boolean) = apply { arguments["dashboardMode"] = dashboardMode }
        // A null range throws instead of being stored, so this setter never puts null under the
        // key.
        fun setDefaultDateRange(range: String?) = apply {
            arguments["defaultDateRange"] = range
                ?: throw IllegalArgumentException("Argument \"defaultDateRange\" is marked as non-null but was passed a null value.")
        }
        internal fun setOperator(operator: DateFilterOperator) = apply { arguments["operator"] = operator }
        // The constructor copies the map again, so setters called after build() don't change the
        // built arguments.
        fun build(): DateSelectorArgs = DateSelectorArgs(arguments)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DateSelectorArgs {
            // Set before reading, so Parcelable and Serializable values of this module's classes
            // can be read back.
            bundle.setClassLoader(DateSelectorArgs::class.java.classLoader)
            @Suppress("DEPRECATION")
            return DateSelectorArgs(bundle.keySet().associateWith { bundle.get(it) })
        }
    }
}
