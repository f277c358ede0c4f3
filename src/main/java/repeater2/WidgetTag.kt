package repeater2

/** Marks the views that show a widget's content in a cell (chart and number cells). */
interface WidgetTag
