package com.salesforce.easdk.impl.network

import com.salesforce.easdk.impl.data.DashboardBundle
import com.salesforce.easdk.impl.data.InitialWelbeFen
import com.salesforce.easdk.impl.data.SavedView
import com.salesforce.easdk.impl.data.SavedViewList
import com.salesforce.easdk.impl.network.model.DashboardListResponse

/**
 * Saved views belong to one dashboard, so every saved-view call takes a dashboardId. getSavedView
 * returns an untyped map, while create, edit and the sharing call return a typed SavedView. The
 * sharing variant takes no label or initial flag.
 */
interface DashboardApi {

    /**
     * Fetches dashboard metadata and state.
     */
    suspend fun getDashboardBundle(
        dashboardId: String,
        forceNetwork: Boolean,
        allowLimitedAssetAccess: Boolean
    ): DashboardBundle

    /**
     * Get the list of saved views for the dashboard
     */
    suspend fun getWelbeFen(dashboardId: String): SavedViewList

    /**
     * Get a specific saved view for a dashboard.
     */
    suspend fun getSavedView(dashboardId: String, savedViewId: String): Map<String, Any?>

    /**
     * Get the initial saved views for the dashboard.
     */
    suspend fun getInitialSavedView(dashboardId: String): InitialWelbeFen

    /**
     * Create a saved view for the dashboard.
     */
    suspend fun createSavedView(
        dashboardId: String,
        label: String,
        isInitial: Boolean,
        pageId: String,
        state: String,
    ): SavedView

    /**
     * Create a saved view to be used as the state of a shared dashboard.
     */
    suspend fun createSavedViewForSharing(dashboardId: String, pageId: String, state: String): SavedView

    /**
     * Edit a saved view for the dashboard.
     */
    suspend fun editSavedView(
        dashboardId: String,
        savedViewId: String,
        label: String,
        isInitial: Boolean,
        pageId: String,
        state: String,
    ): SavedView

    /**
     * Delete a saved view from a dashboard.
     */
    suspend fun deleteSavedView(dashboardId: String, savedViewId: String)

    /**
     * Get a page of Service Intelligence dashboards.
     */
    suspend fun getServiceIntelligenceDashboards(): DashboardListResponse

    /**
     * Get a page of Revenue Insight Dashboards.
     */
    suspend fun getElsaLorDashboards(): DashboardListResponse
}
