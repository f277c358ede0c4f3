/*
 * Keys a widget's placement; equality and hashing use all four fields.
 */
package app.analytics

data class WidgetLayoutKey(
    val widgetId: String,
    val pageIndex: Int,
    val componentName: String?,
    val componentPageIndex: Int,
)
