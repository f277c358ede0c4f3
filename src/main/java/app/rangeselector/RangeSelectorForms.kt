package app.rangeselector

import com.salesforce.easdk.impl.ui.data.RangeSelectorValues

// The selected range's ends under the getter names the presenter reads them by.

internal fun RangeSelectorValues.getEffectiveMinValue() = effectiveMinValue

internal fun RangeSelectorValues.getEffectiveMaxValue() = effectiveMaxValue
