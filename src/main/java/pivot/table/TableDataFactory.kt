package pivot.table

/** The factory of a table widget's data (the table layout of its visualization type). */
typealias TableDataFactory = TableWidgetFactory
