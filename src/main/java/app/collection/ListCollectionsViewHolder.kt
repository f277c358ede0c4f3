package app.collection

/**
 * The pivot table's layout, under the name DeferredActionLambda's pivot-index branch casts to: it
 * reads the pivot records' indices only while the layout's columns are pivoted.
 */
typealias ListCollectionsViewHolder = app.table.layout.GridColumnLayout
