package app.filter

/**
 * A data class, so equality compares all four fields, including the operators list.
 */
data class MobileFilterInfo(
        val filterValues : String,
        val dataType : String,
        val operators : List<*>,
        val filterType : String
) {
        /** The filter's values (JSON), which the report filter lists hand to the value editors. */
        val fieldName : String get() = filterValues
}
