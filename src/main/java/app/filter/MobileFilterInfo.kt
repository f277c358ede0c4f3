package app.filter

/**
 * A data class, so equality compares all four fields, including the operators list.
 */
data class MobileFilterInfo(
        val filterValues : String,
        val dataType : String,
        val operators : List<*>,
        val filterType : String,
        /** The filter's field, opened by the report filter list; empty where the info names none. */
        val fieldName : String = ""
)
