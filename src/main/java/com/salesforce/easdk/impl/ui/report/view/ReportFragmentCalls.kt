package com.salesforce.easdk.impl.ui.report.view

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.IconTextBaseBinding
import app.ui.binding.ScrollableTableBinding
import app.filter2.ReportFilterViewModel

// The filter screens' action row (tcrm_fragment_oa_report_filter_action_buttons) under the names
// the report filter fragments use.
internal val IconTextBaseBinding.titleView: TextView get() = title
internal val IconTextBaseBinding.primaryIcon: ImageView get() = primaryButton
internal val IconTextBaseBinding.secondaryIcon: ImageView get() = secondaryButton

// The report screen's flipper children (tcrm_fragment_oa_report): the coordinator (slot 1) is the
// content, the text views of slots 9 and 10 the offline and error messages.
internal val ScrollableTableBinding.content: ViewGroup get() = coordinatorLayout
internal val ScrollableTableBinding.offlineView: TextView get() = subtitleView
internal val ScrollableTableBinding.errorView: TextView get() = titleView

/** The report's performance data, under the name the metrics menu item reads it by. */
internal fun ReportFilterViewModel.metricsData() = getPerfData()
