/*
 * Immutable pair of a label and its value text.
 */
package app.dashboard.filter

data class LabelData(val label: String, val value: String)
