package com.salesforce.easdk.impl.ui.report.view

/** The filter list's route in the Lightning report filter screen's own navigation graph. */
internal const val REPORT_FILTER_LIST_ROUTE = "report_filter_list"

/** The most field filters a Lightning report takes; adding stops at this count. */
internal const val MAX_FILTER_COUNT = 20
