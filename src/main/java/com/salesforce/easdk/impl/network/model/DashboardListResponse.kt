/*
 * Holds a list of Dashboard items under a single dashboards field.
 */
package com.salesforce.easdk.impl.network.model

import com.salesforce.easdk.impl.data.Dashboard

data class DashboardListResponse(
    val dashboards: List<Dashboard>,
)
