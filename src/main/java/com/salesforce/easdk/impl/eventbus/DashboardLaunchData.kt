/*
 * Carries the arguments for opening a dashboard and converts them to and from an Android Bundle.
 * buildBundle writes each field under a fixed string key through DashboardFragmentArgs, and
 * fromBundle reads the same keys back, turning absent or null optional values into empty strings.
 * dashboardState travels under the key externalState, and only the last path segment of
 * dashboardId survives the round trip.
 */
package com.salesforce.easdk.impl.eventbus

import android.os.Bundle
import app.dashboard3.DashboardFragmentArgs

data class DashboardLaunchData @JvmOverloads constructor (
    val dashboardId: String,
    var entryPoint: String,
    val dashboardLabel: String = "",
    var dashboardState: String = "",
    val savedViewId: String = "",
    val initialPageId: String = "",
    val orgId: String = "",
) {

    companion object {
        /**
         * Reads back what [buildBundle] (or a dashboard deep link) put into [bundle]. dashboardId
         * is required; an absent optional key gives an empty string.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): DashboardLaunchData = DashboardFragmentArgs.fromBundle(bundle).run {
            // Arguments follow constructor order, so externalState fills dashboardState.
            DashboardLaunchData(
                dashboardId, entryPoint.orEmpty(), dashboardLabel.orEmpty(), externalState.orEmpty(),
                savedViewId.orEmpty(), initialPageId.orEmpty(), orgId.orEmpty()
            )
        }
    }

    /**
     * Builds the dashboard fragment arguments from this launch data.
     *
     * @return the arguments as a Bundle; only the last path segment of [dashboardId] is used.
     */
    fun buildBundle(): Bundle {
        // For example, "a/b/c" gives "c", and an id without a slash is used whole.
        val dashId = dashboardId.substringAfterLast('/')
        // These keys must match the ones checked below and read by fromBundle; a misspelt key here
        // would leave that value stored as null.
        val dashboardFragmentArgs = DashboardFragmentArgs(HashMap<String, Any?>().apply {
            requireNotNull(dashId) { "Argument \"dashboardId\" is marked as non-null but was passed a null value." }
            this["dashboardId"] = dashId
            this["dashboardLabel"] = this@DashboardLaunchData.dashboardLabel
            this["entryPoint"] = this@DashboardLaunchData.entryPoint
            this["externalState"] = this@DashboardLaunchData.dashboardState
            this["initialPageId"] = this@DashboardLaunchData.initialPageId
            this["savedViewId"] = this@DashboardLaunchData.savedViewId
            this["orgId"] = this@DashboardLaunchData.orgId
        })

        return Bundle().apply {
            with(dashboardFragmentArgs.values) {
                // Unlike the other keys, dashboardId has no null fallback, so if the values lack
                // it, the bundle has no dashboardId entry at all.
                if (containsKey("dashboardId")) {
                    putString("dashboardId", get("dashboardId") as String?)
                }
                // Absent optional keys are still written, as null, so the bundle always holds
                // them; fromBundle turns such nulls back into empty strings.
                if (containsKey("externalState")) {
                    putString("externalState", get("externalState") as String?)
                } else {
                    putString("externalState", null)
                }
                if (containsKey("entryPoint")) {
                    putString("entryPoint", get("entryPoint") as String?)
                } else {
                    putString("entryPoint", null)
                }
                if (containsKey("savedViewId")) {
                    putString("savedViewId", get("savedViewId") as String?)
                } else {
                    putString("savedViewId", null)
                }
                if (containsKey("initialPageId")) {
                    putString("initialPageId", get("initialPageId") as String?)
                } else {
                    putString("initialPageId", null)
                }
                if (containsKey("dashboardLabel")) {
                    putString("dashboardLabel", get("dashboardLabel") as String?)
                } else {
                    putString("dashboardLabel", null)
                }
                if (containsKey("orgId")) {
                    putString("orgId", get("orgId") as String?)
                } else {
                    putString("orgId", null)
                }
                // No field of this class sets analyticsContext, so it is null here unless
                // DashboardFragmentArgs puts it into its values.
                if (containsKey("analyticsContext")) {
                    putString("analyticsContext", get("analyticsContext") as String?)
                } else {
                    putString("analyticsContext", null)
                }
            }
        }
    }
}
