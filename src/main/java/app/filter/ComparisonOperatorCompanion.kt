package app.filter

import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.FilterOperator

/**
 * Finds the comparison a filter's operator stands for. Operators with no comparison of their own,
 * such as "in", read as Equals.
 */
class ComparisonOperatorCompanion {

    /** A report filter names its operator by runtime name, such as "notEqual". */
    fun ofReport(operator: String?): ComparisonOperator =
        ComparisonOperator.values().firstOrNull { it.runtimeName == operator } ?: ComparisonOperator.Equals

    /** A global filter carries the operator's code, such as "!=". */
    fun ofGlobal(operator: String?): ComparisonOperator {
        val filterOperator = operator?.let { FilterOperator.fromCode(it) }
        return ComparisonOperator.values().firstOrNull { it.operator == filterOperator } ?: ComparisonOperator.Equals
    }
}
