package pivot.table

/** A shown table widget as the report's column sort reads it (its sortedColumns). */
typealias RuntimeSelection = TableWidgetBase
