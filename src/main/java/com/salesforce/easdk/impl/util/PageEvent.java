/*
 * Names page-load and rendering milestones as enum constants. It also keeps a Kotlin EnumEntries
 * list built once from values() for callers that iterate over them.
 */
package com.salesforce.easdk.impl.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PageEvent {
    FacetingComplete,

    DashboardPageLoaded,

    LensPageLoaded,

    OnProcessedResults,

    NavigationOverflowExpanded, NavigationOverflowCollapsed,

    EclairNGChartRendered,
    HomeListLoaded,

    OAReportTableRendered;

    public static final EnumEntries<PageEvent> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PageEvent> getEntries() {
        return entries;
    }
}
