package app.recordaction

/** The record and the column a record action was picked for. */
data class ExplorerFilterKey(val recordId: String?, val columnName: String?)
