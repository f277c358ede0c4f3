/*
 * Fetches the describe of the report with the given id.
 */
package com.salesforce.easdk.impl.network

import com.salesforce.easdk.impl.network.model.OAReportDescribe

interface OAReportsApi {
    suspend fun getReportDescribe(id: String): OAReportDescribe
}
