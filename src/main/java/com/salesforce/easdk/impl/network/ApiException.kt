package com.salesforce.easdk.impl.network

/**
 * A failed server request: the server's message, and its error code (or the HTTP status code when
 * the server sent none).
 */
open class ApiException(message: String?, val errorCode: String?) : Exception(message)
