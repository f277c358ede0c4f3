package layout

/** The record table layout, as the table widgets name the layout type they ask for. */
typealias RecordLayoutType = app.table.layout.RecordStrategy
