/*
 * Holds one report filter's fields and exposes some of them through FilterOperatorSpec. The
 * reported label is the field name itself. The runtime label is the raw values string.
 */
package app.filter

import app.scripting.JsValue

data class LightningReportFilterItem(
        private val field: String,
        private val displayValue: String,
        private val type: String,
        private val isDeletable : Boolean,
        private val operator: String,
        private val values: String,
        private val isLocked: Boolean,
        private val isLinked: Boolean,
        private val filterInfo: MobileFilterInfo?,
        private val jsValue: JsValue?
) : FilterOperatorSpec {

    /**
     * The label is fixed to the field name when the item is built.
     */
    private val label = field

    override fun getRuntimeName(): String  = field
    override fun getRuntimeLabel(): String = values
    override fun getOperator(): String = operator
    override fun isNumber() = isLinked
    override fun isReference() = isLocked

    override fun getLabel() = label
}
