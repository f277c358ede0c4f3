/*
 * Creates or updates lenses; callers pass the request body as text.
 */
package com.salesforce.easdk.impl.network

interface LensApi {
    suspend fun createLens(requestBody: String)

    suspend fun updateLens(lensId: String, requestBody: String)
}
