package layout

/** The frozen-row table layout, as the table widgets name the layout type they ask for. */
typealias FrozenRowLayoutType = app.table.layout.FrozenRowTableLayout
