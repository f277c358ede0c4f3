/*
 * Function-style callback receiving an HTTP response and an optional error.
 */
package com.salesforce.easdk.impl.network

import app.api.HttpResponse

fun interface EaCompletionAdapter {
    operator fun invoke(response: HttpResponse, error: Exception?)
}
