package com.salesforce.easdk.impl.ui.report.model

/** A report's summary rows and whether it shows all of its data: app.filter.ReportSummaryData. */
typealias ReportSummaryInfo = app.filter.ReportSummaryData
