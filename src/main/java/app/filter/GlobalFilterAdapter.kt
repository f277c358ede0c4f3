/*
 * Adapts a GlobalFilterItem to FilterOperatorSpec. It reads the item's properties once, when the
 * adapter is built. Each accessor then returns the stored value, so later reassignments on the
 * item are not seen.
 */
package app.filter

import com.salesforce.easdk.impl.ui.data.GlobalFilterItem

internal class GlobalFilterAdapter(
        val filterItem: GlobalFilterItem
) : FilterOperatorSpec {

    val jsFilterItem = filterItem.jsFilterItem
    private val operator = filterItem.operator
    private val values = filterItem.values
    private val locked = filterItem.isLocked
    private val notLocal = !filterItem.isLocal
    private val label = filterItem.label
    private val field = filterItem.field

    override fun getRuntimeName() = field

    override fun getRuntimeLabel() = values

    override fun getOperator() = operator
    override fun isNumber() = notLocal

    override fun isReference() = locked

    override fun getLabel() = label
}
