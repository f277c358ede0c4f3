package com.salesforce.easdk.impl.ui.date

import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.RelativeDateGrainValue

/** Told which relative date grain the user picked, or entered a new amount for. */
interface GrainSelectionListener {
    fun onGrainSelected(grain: RelativeDateGrainValue)
}
