package com.salesforce.easdk.impl.network

/**
 * A failed server request: the server's message, and its error code (or the HTTP status code when
 * the server sent none).
 */
open class ApiException(message: String?, val errorCode: String?) : Exception(message) {

    /** The server does not offer what was asked of it yet (501, Not Implemented): an API gap. */
    val isApiGapError: Boolean
        get() = errorCode == "501" || errorCode == "NOT_IMPLEMENTED"
}
