// Material's view helpers (dp to px), under the shrunk name SharedHelper uses.
package reports

typealias ReportState = com.google.android.material.internal.ViewUtils
