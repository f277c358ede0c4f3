/*
 * Holds one folder's id, label and the dashboards grouped under it.
 */
package elsalor

import com.salesforce.easdk.impl.data.Dashboard

data class RIFolder(
    val id: String,
    val label: String,
    val dashboards: List<Dashboard>,
)
