package app.filter

import app.scripting.JsValue

/**
 * One filter of an OA report as the report runtime describes it. Linked filters come from the
 * dashboard and are locked; subfilters, when there are any, are listed in its place.
 */
data class ReportFilterItem(
    val filterName: String,
    val filterOperatorPredicate: String,
    val filterColumnType: String,
    val isEditable: Boolean,
    val filterOperator: String,
    val filterValue: String,
    val isReadOnly: Boolean,
    val isLocked: Boolean,
    val filterConfig: Any?,
    val ceosFilter: JsValue,
    val subfilters: List<ReportFilterItem> = emptyList(),
) : FilterOperatorSpec {
    val values: String get() = filterValue
    val jsValue: JsValue get() = ceosFilter
    val locked: Boolean get() = isLocked
    val type: String get() = filterColumnType
    /** The runtime's info on the filter, carried as its config. */
    val filterInfo: MobileFilterInfo? get() = filterConfig as? MobileFilterInfo

    override fun getLabel(): String = filterName
    override fun getOperator(): String = filterOperator
    override fun getRuntimeLabel(): String = filterOperatorPredicate
    override fun getRuntimeName(): String = filterName
    override fun isNumber(): Boolean = filterColumnType == "LINKED"
    override fun isReference(): Boolean = isLocked
}
