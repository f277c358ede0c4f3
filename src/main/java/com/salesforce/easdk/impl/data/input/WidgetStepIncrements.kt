package com.salesforce.easdk.impl.data.input

/**
 * Step size by step name, shared by the input widgets of the open dashboard so that widgets on one
 * step move by the same increment; cleared when the dashboard's widgets are reset.
 */
val widgetStepToIncrement: MutableMap<String, Float> = HashMap()
