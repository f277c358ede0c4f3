package com.salesforce.easdk.impl.ui.report.view

import app.filter.FilterOption
import com.salesforce.easdk.impl.ui.report.model.DimensionData

// The dimension filter screen's reading of the DimensionData the filter loaders post
// (FilterViewModel.applyDimensions): the options as a query result whose grid has one column per
// option, the applied values as the options they select, and the dimension as its options.
internal class DimensionGridStats(val columns: List<FilterOption>)
internal class DimensionDatasetResult(val jsGridStats: DimensionGridStats?)
internal class DimensionQueryResult(val runtime2InsightsDatasetResult: DimensionDatasetResult?)
internal class ReportDimension(val label: String?, val values: List<FilterOption>)

internal val DimensionData.options: List<FilterOption> get() = values.filterIsInstance<FilterOption>()
internal val DimensionData.searchResults get() = DimensionQueryResult(DimensionDatasetResult(DimensionGridStats(options)))
internal val DimensionData.appliedValues: List<FilterOption>? get() = options.filter { it.value in selectedValues }.ifEmpty { null }
internal val DimensionData.dimension get() = ReportDimension(null, options)
internal val FilterOption.displayLabel: String get() = label
