package com.salesforce.easdk.impl.data;

import app.scripting.JsValue;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeStep;
import com.salesforce.easdk.R;
import sdk.bootstrap.AnalyticsSdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One section of the explorer's chart builder (groups, measures, dates, columns): its limits and
 * the columns it uses. Column types: 1 dimension, 2 measure, 3 date, 4 plain columns, 0 unknown.
 */
public class ExplorerSection {

    /** Sort orders cycle unsorted (0), ascending (1), descending (2), back to unsorted. */
    public static final Map<Integer, Integer> NEXT_STATE_MAP = new HashMap<>();

    static {
        NEXT_STATE_MAP.put(0, 1);
        NEXT_STATE_MAP.put(1, 2);
        NEXT_STATE_MAP.put(2, 0);
    }

    public final String mName;
    public final String mLabel;
    public final int mColumnType;
    public final int mMinColumns;
    public final int mMaxColumns;
    public final boolean mAllowsDuplicate;
    private List<ColumnData> usedColumns = Collections.emptyList();
    private JSInsightsRuntimeStep.AvailableColumns availableColumns = JSInsightsRuntimeStep.AvailableColumns.EMPTY;

    public ExplorerSection(String name, String label, int columnType, int minColumns, int maxColumns, boolean allowsDuplicate) {
        mName = name;
        mLabel = label;
        mColumnType = columnType;
        mMinColumns = minColumns;
        mMaxColumns = maxColumns;
        mAllowsDuplicate = allowsDuplicate;
    }

    /** Maps the name of the runtime's column type to the section's column type. */
    public static int getColumnType(String name) {
        switch (name == null ? "" : name.toLowerCase(Locale.ROOT)) {
            case "dimension":
                return 1;
            case "measure":
                return 2;
            case "date":
                return 3;
            case "column":
                return 4;
            default:
                return 0;
        }
    }

    public List<ColumnData> getUsedColumns() {
        return usedColumns;
    }

    public void setUsedColumns(List<ColumnData> usedColumns) {
        this.usedColumns = usedColumns;
    }

    public List<ColumnData> getUsedColumnData() {
        return usedColumns;
    }

    /** The dataset's columns, handed on by the column map the section belongs to. */
    public void setAvailableColumns(JSInsightsRuntimeStep.AvailableColumns availableColumns) {
        this.availableColumns = availableColumns;
    }

    /**
     * The columns an aggregate function can take: "count" only the all-rows column, "unique" the
     * non-derived date, dimension and measure columns, any other function the non-derived measures.
     */
    public List<JSInsightsRuntimeStep.AvailableColumnData> getAvailableColumnDataForAggFunc(String functionName) {
        List<JSInsightsRuntimeStep.AvailableColumnData> result = new ArrayList<>();
        if ("count".equals(functionName)) {
            result.add(availableColumns.mAllRowsColumn);
            return result;
        }
        List<List<JSInsightsRuntimeStep.AvailableColumnData>> lists = "unique".equals(functionName)
                ? Arrays.asList(availableColumns.mDimensionColumns, availableColumns.mMeasureColumns, availableColumns.mDateColumns)
                : Collections.singletonList(availableColumns.mMeasureColumns);
        for (List<JSInsightsRuntimeStep.AvailableColumnData> list : lists) {
            for (JSInsightsRuntimeStep.AvailableColumnData column : list) {
                if (!column.isDerived()) {
                    result.add(column);
                }
            }
        }
        return result;
    }

    /** Read by screen readers on the section's add control. */
    public String getAccessibilityText() {
        return AnalyticsSdk.getContext().getString(R.string.explorer_section_add, mLabel);
    }

    /** A column used by the section, with its sort order (-1 when it can't be sorted). */
    public static class ColumnData {
        public final JsValue mColumnValue;
        public final String mColumnName;
        public int sortOrder;

        public ColumnData(JsValue columnValue, String columnName, int sortOrder) {
            mColumnValue = columnValue;
            mColumnName = columnName;
            this.sortOrder = sortOrder;
        }
    }
}
