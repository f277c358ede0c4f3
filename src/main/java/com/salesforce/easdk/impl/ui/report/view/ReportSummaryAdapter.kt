package com.salesforce.easdk.impl.ui.report.view

/** The list of a report's summary rows: app.chart.picker.SummaryAdapter. */
typealias ReportSummaryAdapter = app.chart.picker.SummaryAdapter
