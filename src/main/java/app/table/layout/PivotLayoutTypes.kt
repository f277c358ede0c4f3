package app.table.layout

// The layout classes under the names the pivot and values tables check the requested layout type
// by (each check builds the class it names: the record layout, the frozen-row layout, the grid).

typealias HeaderStrategy = RecordStrategy

typealias FixedStrategy = FrozenRowTableLayout

typealias ShapeColumnLayout = GridColumnLayout
