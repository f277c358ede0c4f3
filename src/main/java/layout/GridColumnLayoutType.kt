package layout

/** The grid-column table layout, as the table widgets name the layout type they ask for. */
typealias GridColumnLayoutType = app.table.layout.GridColumnLayout
