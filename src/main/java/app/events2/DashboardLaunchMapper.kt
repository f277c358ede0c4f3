/*
 * Builds a DashboardLaunchData from a navigation Bundle by parsing the fragment args, then passing
 * dashboardId as it is and every other argument with null replaced by an empty string.
 */
package app.events2

import android.os.Bundle
import app.dashboard3.DashboardFragmentArgs
import com.salesforce.easdk.impl.eventbus.DashboardLaunchData

object DashboardLaunchMapper {
    fun toLaunchData(bundle: Bundle): DashboardLaunchData {
        val args = DashboardFragmentArgs.fromBundle(bundle)
        return DashboardLaunchData(
            args.dashboardId,
            args.entryPoint.orEmpty(),
            args.dashboardLabel.orEmpty(),
            args.externalState.orEmpty(),
            args.savedViewId.orEmpty(),
            args.initialPageId.orEmpty(),
            args.orgId.orEmpty(),
        )
    }
}
