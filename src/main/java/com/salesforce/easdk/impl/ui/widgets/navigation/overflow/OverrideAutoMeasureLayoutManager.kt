package com.salesforce.easdk.impl.ui.widgets.navigation.overflow

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Passes direction to LinearLayoutManager (which reads no context) and overrides nothing.
 */
class OverrideAutoMeasureLayoutManager(direction: Int) : LinearLayoutManager(null, direction, false)
