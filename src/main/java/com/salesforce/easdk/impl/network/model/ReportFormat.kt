package com.salesforce.easdk.impl.network.model

/** A report's layout; analyticName is the name that usage events carry. */
enum class ReportFormat(val analyticName: String) {
    TABULAR("Tabular"),
    SUMMARY("Summary"),
    MATRIX("Matrix"),
    MULTI_BLOCK("Joined"),
    UNKNOWN("Unknown"),
}
