/*
 * Relative REST path prefixes: older wave base, analytics base, and favorites endpoint.
 */
package com.salesforce.easdk.impl.network

object ApiUrlTemplate {
    const val DEPRECATED_BASE_URL = "services/data/v64.0/wave"
    const val BASE_URL = "services/data/v64.0/analytics"
    const val FAVORITES_URL = "services/data/v64.0/ui-api/favorites"
}
