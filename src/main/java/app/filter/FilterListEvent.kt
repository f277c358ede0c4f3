package app.filter

/** A new list of report filters, as the runtime handed it over. */
data class FilterListEvent(val filters: List<*>) {
    @Suppress("UNCHECKED_CAST")
    val items: List<FilterOperatorSpec> get() = filters as List<FilterOperatorSpec>
    val count: Int get() = filters.size
}
