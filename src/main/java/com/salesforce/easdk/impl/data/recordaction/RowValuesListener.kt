package com.salesforce.easdk.impl.data.recordaction

/**
 * Told on the main thread how the row values of a record column came back: the rows, and the
 * same rows limited to their display columns and keyed by column label; or the error message.
 */
interface RowValuesListener {
    fun success(rowValues: List<Map<String, Any>>, displayValues: List<Map<String, Any>>)

    fun fail(message: String)
}
