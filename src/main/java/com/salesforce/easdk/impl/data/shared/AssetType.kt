/*
 * Lists the asset kinds the SDK knows and decides for each kind whether it is available by reading
 * one of two boolean preferences from the SDK store. safeValueOf turns a name into a constant
 * without throwing.
 */
package com.salesforce.easdk.impl.data.shared

import settings.SdkPrefs

enum class AssetType {
    Folder,
    Dashboard,
    Lens,
    Dataset,
    DashboardSavedView,
    Report,
    LightningDashboard,
    OAReportFolder,
    OADashboardFolder,
    TableauDashboard,
    Component,
    App,
    Collection;

    /**
     * Recomputed on every read, never cached. Report, LightningDashboard and the two OA folder
     * types follow accessToOaAsset, and the five older kinds follow accessToEaAsset. Both default
     * to false when the key is absent, and TableauDashboard, Component, App and Collection are
     * always false.
     */
    val supported: Boolean
        get() = when (this) {
            Report, LightningDashboard, OAReportFolder, OADashboardFolder -> {
                SdkPrefs.getStore().preferences.getBoolean(
                    "accessToOaAsset",
                    false
                )
            }
            Folder, Dashboard, Lens, Dataset, DashboardSavedView -> {
                SdkPrefs.getStore().preferences.getBoolean(
                    "accessToEaAsset",
                    false
                )
            }
            else -> false
        }

    // AssetType.valueOf(value) will throw when value is not part of the enum
    companion object {
        /**
         * The match ignores case, so "report" returns Report. A null or unknown name returns null.
         */
        fun safeValueOf(value: String?): AssetType? {
            AssetType.values().forEach {
                if (it.name.equals(value, ignoreCase = true)) {
                    return it
                }
            }

            return null
        }
    }
}
