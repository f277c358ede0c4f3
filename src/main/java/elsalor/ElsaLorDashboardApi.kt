package elsalor

import com.salesforce.easdk.impl.network.WaveClient
import com.salesforce.easdk.impl.network.WaveClientDashboardApiMixin
import com.salesforce.easdk.impl.network.model.DashboardListResponse

/** The Revenue Insight dashboards as ElsaLorRepository asks its WaveClient: the client's dashboard mixin fetches them. */
internal suspend fun WaveClient.getElsaLorDashboards(): DashboardListResponse =
    WaveClientDashboardApiMixin.getElsaLorDashboards()
