package com.salesforce.easdk.impl.ui.report.model

/** A report dimension filter's options and applied values, as the filter loaders post them: app.filter.DimensionData. */
typealias DimensionData = app.filter.DimensionData
