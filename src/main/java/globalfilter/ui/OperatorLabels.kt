package globalfilter.ui

import com.salesforce.easdk.impl.ui.data.DimensionFilterOperator
import com.salesforce.easdk.impl.ui.data.MeasureFilterOperator

/** The operators' labels in ordinal order, under the getter name the filter sheets read them by. */
internal fun MeasureFilterOperator.Companion.getLabels() = labels

internal fun DimensionFilterOperator.Companion.getLabels() = labels
