package com.salesforce.easdk.impl.data;

import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeStep;

import java.util.ArrayList;
import java.util.List;

/**
 * The chart builder's sections for one visualization type, the columns the dataset offers, and
 * whether the step is grained (then measures may be grouped by too).
 */
public class ExplorerColumnMapDefinition {

    public static final ExplorerColumnMapDefinition EMPTY =
            new ExplorerColumnMapDefinition(new ArrayList<>(), JSInsightsRuntimeStep.AvailableColumns.EMPTY, false);

    public final List<ExplorerSection> mExplorerSectionList;
    public final JSInsightsRuntimeStep.AvailableColumns mAvailableColumns;
    public final boolean mIsGrain;

    public ExplorerColumnMapDefinition(List<ExplorerSection> sections, JSInsightsRuntimeStep.AvailableColumns availableColumns, boolean isGrain) {
        mExplorerSectionList = sections;
        mAvailableColumns = availableColumns;
        mIsGrain = isGrain;
        for (ExplorerSection section : sections) {
            section.setAvailableColumns(availableColumns);
        }
    }
}
