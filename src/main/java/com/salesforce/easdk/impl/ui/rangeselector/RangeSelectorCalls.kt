package com.salesforce.easdk.impl.ui.rangeselector

import ui.input.RangeChangeListener
import ui.input.ValueChangeListener

/** Hands the picked range to the dialog's listener, which takes ranges as a RangeChangeListener. */
internal fun ValueChangeListener.onRangeChanged(min: Float, max: Float) =
    (this as RangeChangeListener).onValueRangeChanged(min, max)
