package filter

import app.filter.FilterOption
import com.salesforce.easdk.impl.ui.data.DimensionFilterOperator

/**
 * What a dimension filter screen shows: the dimension values to pick from, the filter's categories
 * (null when it has none) and the operator whose page opens first.
 */
data class DimensionFilterData(
    val dimensions: List<String>,
    val categories: ArrayList<FilterOption>?,
    val selectedTab: DimensionFilterOperator
)
