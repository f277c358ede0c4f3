/*
 * Finds the datasets that a dashboard bundle's steps name but that the dashboard itself does not
 * list, checking the main asset and every component dashboard. The result is one comma-separated
 * string of unique names. DashboardUtil exposes that check to Java-style callers and parses a
 * Dashboard from JSON text.
 */
package com.salesforce.easdk.impl.data

import app.scripting.JsonMapper

/** The form that Java-style callers use: DashboardUtil.getInaccessibleDatasets(bundle). */
object DashboardUtil {
    fun getInaccessibleDatasets(bundle: DashboardBundle): String = bundle.getInaccessibleDatasets()

    /** A dashboard read from its JSON text. */
    @JvmStatic
    fun fromString(json: String): Dashboard = JsonMapper.objectMapper.readValue(json, Dashboard::class.java)
}

internal fun DashboardBundle.getInaccessibleDatasets(): String {
    // A null components map adds no names; toSet drops names repeated across components.
    val inaccessibleDatasetsOfEachSteps: Set<String> = this.components?.values?.flatMap { component ->
        getInaccessibleDatasets(component)
    }?.toSet() ?: emptySet()
    val inaccessibleDatasetsForDashboard: Set<String> = getInaccessibleDatasets(this.asset)

    val allInaccessibleDatasets = inaccessibleDatasetsForDashboard + inaccessibleDatasetsOfEachSteps
    // joinToString uses its default ", " separator, so an empty set gives an empty string.
    return allInaccessibleDatasets.joinToString()
}

/**
 * Example: steps naming datasets "a" and "b", with only "a" in dashboard.datasets, give {"b"}.
 */
private fun getInaccessibleDatasets(dashboard: Dashboard): Set<String> {
    val listOfDatasetsForDashboard = dashboard.steps.flatMap { it.path("datasets").toList() }.map { it.path("name").asText() }.toSet()
    // mapNotNull skips dataset entries whose name is missing or not text.
    val listAccessibleDatasetsForDashboard = dashboard.datasets.mapNotNull { it.path("name").textValue() }.toSet()
    return listOfDatasetsForDashboard - listAccessibleDatasetsForDashboard
}
