/*
 * Wraps one JS step object and reads from it what the explorer needs. The JsValue constructor
 * reads the lens metadata once and keeps its JSON, type and select mode. Every results getter
 * calls getLastResult again, so it sees the step's current result.
 * getAvailableMeasuresDimensionsDatesFromXmd sorts the extended metadata's fields into measure,
 * dimension and date columns, with grains nested under their parent date column. getDimensions
 * lists the pickable dimension and date sub-fields as WaveValues. AvailableColumnData nodes fill
 * their grain children on demand from the JS field's supported grains.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2;

import prioritycoroutine.AnchorView;

import explorer.ui.DateFormatTables;
import explorer.ui.ExplorerFlowData;

import app.scripting.V8Runtime;
import app.scripting.JsValueQuery;
import app.scripting.JsValue;

import app.bridge.value.DataTable;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeResultMessage;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.metadata.JSRuntimeResultsMetadata;
import com.salesforce.easdk.impl.data.ExplorerSection;
import com.salesforce.easdk.impl.ui.data.WaveValue;
import com.salesforce.j2v8inspector.extensions.V8ExtendedKt;

import arrays.ArrayChecks;

import sdk.bootstrap.AnalyticsSdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.collections.SetsKt;

import collect.ArrayReadOnlyList;
import collect.ReadOnlyList;

public class JSInsightsRuntimeStep
{
    private static final String GET_LAST_RESULT = "getLastResult";
    private static final String GET_LABEL = "getLabel";
    private static final String GET_NAME = "getName";
    private static final String INSIGHTS_DATE_FULL_FIELD_SCALE = "fullField";
    private static final String IS_DERIVED = "isDerived";
    /**
     * Sub-dimension keys that getDimensions leaves out of the date choices, whatever field name
     * they map to.
     */
    private static final List<String> UNSUPPORTED_DATE_SCALES = new ArrayList(5);
    private final JsValue mStep;
    private final JsonNode mStepData;
    private final JsValue mStepMetadata;
    /**
     * Both strings stay empty when the no-argument constructor is used.
     */
    private String mStepType = "";
    private String mSelectionMode = "";

    static {
        UNSUPPORTED_DATE_SCALES.add("hour");
        UNSUPPORTED_DATE_SCALES.add("minute");
        UNSUPPORTED_DATE_SCALES.add("second");
        UNSUPPORTED_DATE_SCALES.add("epochDay");
        UNSUPPORTED_DATE_SCALES.add("epochSecond");
    }

    /**
     * Builds a step with no lens metadata: mStepData is a MissingNode, so getDatasets returns a
     * MissingNode, and getType and getSelectMode return empty strings.
     */
    public JSInsightsRuntimeStep() {
        mStep = com.bumptech.glide.c_2.y(JSRuntime.getRootContext());
        mStepMetadata = com.bumptech.glide.c_2.y(JSRuntime.getRootContext());
        mStepData = MissingNode.getInstance();
    }

    public JSInsightsRuntimeStep(JsValue step) {
        mStep = step;
        // The metadata must be read first, since the JSON, type and selection mode all come from
        // it; the mode is read through getSelectMode().getCode().
        mStepMetadata = mStep.callMethod("getLensMetadata");
        mStepData = mStepMetadata.callMethod("getJson").asJsonNode();
        mStepType = mStepMetadata.callMethod("getType").asString();
        mSelectionMode = mStepMetadata.callMethod("getSelectMode").callMethod("getCode").asString();
    }

    private JsValue getExtendedMetadata() {
        // Each call asks the step for its last result again and wraps it in a new message, so the
        // metadata reflects the result at the time of the call.
        return new JSRuntimeResultMessage(getResults()).getExtendedMetadata();
    }

    /**
     * Scans only the top-level list and returns the first column with that name, or null; grains
     * nested under a column are not searched.
     */
    private static AvailableColumnData getParent(List<AvailableColumnData> list, String str) {
        for (AvailableColumnData availableColumnData : list) {
            if (availableColumnData.mName.equals(str)) {
                return availableColumnData;
            }
        }
        return null;
    }

    /**
     * Uses the same scan as getParent, here to skip a hidden date field whose name is already a
     * top-level date column.
     */
    private static boolean hasFieldName(List<AvailableColumnData> list, String str) {
        for (AvailableColumnData availableColumnData : list) {
            if (availableColumnData.mName.equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each call re-reads the extended metadata and builds new column objects, so grain children
     * filled on earlier objects are not carried over.
     */
    public AvailableColumns getAvailableMeasuresDimensionsDatesFromXmd() {
        JsValue extendedMetadata = getExtendedMetadata();
        // Measure names come from removeSubMeas applied to the available measures, and each name
        // is then looked up with getField; the measure columns keep that order.
        List measureNames = JSRuntime.getRootContext().getGlobal("window.MobileExport.EclairQueryUtils").callMethod("removeSubMeas", extendedMetadata, extendedMetadata.callMethod("getAvailableMeasures")).asList();
        int size = measureNames.size();
        ArrayList measureColumns = new ArrayList(size);
        for (int i = 0; i < size; i++) {
            measureColumns.add(new AvailableColumnData(extendedMetadata.callMethod("getField", measureNames.get(i)), (String)measureNames.get(i)));
        }
        JsValue fields = extendedMetadata.callMethod("getFields");
        ArrayList dateColumns = new ArrayList();
        ArrayList dimensionColumns = new ArrayList();
        int length = fields.getLength();
        // A grain field is attached only if its parent date column was added earlier in this loop;
        // a grain listed before its parent in getFields is dropped, because getParent returns null
        // for it.
        for (int i2 = 0; i2 < length; i2++) {
            JsValue field = fields.getItem(i2);
            String name = field.callMethod("getName").toString();
            boolean showInExplorer = field.callMethod("showInExplorer").isTrue();
            boolean isDateDimension = extendedMetadata.callMethod("isDateDimension", name).isTrue();
            boolean isDimension = extendedMetadata.callMethod("isDimension", name).isTrue();
            JsValue dimensionGrain = extendedMetadata.callMethod("getDimensionGrain", name);
            String grainName = dimensionGrain.toString();
            // Shown non-date fields go to dimensions only when isDimension holds, and are skipped
            // otherwise; shown date fields always fall through to the date handling below. Hidden
            // fields get there only if they are date dimensions with a grain other than fullField
            // whose name is not yet a top-level date column, so a hidden date field without a
            // grain is never added.
            if (showInExplorer) {
                if (!isDateDimension) {
                    if (isDimension) {
                        dimensionColumns.add(new AvailableColumnData(field, name, grainName));
                    }
                    continue;
                }
            } else if (!isDateDimension || dimensionGrain.isEmpty() || "fullField".equals(grainName) || hasFieldName(dateColumns, name)) {
                continue;
            }
            // Date fields without a grain are top-level date columns; the others are grains of their parent date column.
            if (dimensionGrain.isEmpty()) {
                dateColumns.add(new AvailableColumnData(field, name));
            } else {
                // Example: a shown date field D with no grain becomes a date column; a later field
                // with grain month, for which getParentDimension returns D, is added as D's month
                // child.
                AvailableColumnData parent = getParent(dateColumns, extendedMetadata.callMethod("getParentDimension", name).toString());
                if (parent != null) {
                    parent.addGrain(new AvailableColumnData(field, name, grainName));
                }
            }
        }
        String string = AnalyticsSdk.getContext2().getString(2131951619);
        // The all-rows column takes its name from a string read from the SDK context, not from the
        // metadata.
        return new AvailableColumns(dateColumns, dimensionColumns, measureColumns, new AvailableColumnData(com.bumptech.glide.c_2.y(JSRuntime.getRootContext()), string));
    }

    public JsonNode getDatasets() {
        // path never returns null: when there is no datasets key, or with the MissingNode of the
        // no-argument constructor, it yields a MissingNode.
        return mStepData.path("datasets");
    }

    /**
     * The list holds names to leave out. Derived fields are skipped, and a date field is not
     * offered itself, only those of its sub-dimension fields whose key is not an unsupported
     * scale. A label falls back to the field name when it is empty.
     */
    public List<WaveValue> getDimensions(List<String> list) {
        V8Runtime rootContext = JSRuntime.getRootContext();
        JsValue extendedMetadata = getExtendedMetadata();
        JsValue dimensionFields = extendedMetadata.callMethod("getFieldsForExplorer", rootContext.getGlobal("window.MobileExport.FieldType.Dimension"));
        JsValue dateFields = extendedMetadata.callMethod("getFieldsForExplorer", rootContext.getGlobal("window.MobileExport.FieldType.Date"));
        // The capacity counts one entry per top-level field; date sub-fields can add more, and the
        // list then grows.
        final ArrayList values = new ArrayList(dimensionFields.getLength() + dateFields.getLength());
        for (int i = 0; i < dimensionFields.getLength(); i++) {
            JsValue field = dimensionFields.getItem(i);
            if (!field.callMethod("isDerived").isTrue()) {
                String name = field.callMethod("getName").toString();
                if (!list.contains(name)) {
                    String label = field.callMethod("getLabel").toString();
                    if (label.isEmpty()) {
                        label = name;
                    }
                    values.add(new WaveValue(label, name));
                }
            }
        }
        for (int i2 = 0; i2 < dateFields.getLength(); i2++) {
            JsValue dateField = dateFields.getItem(i2);
            if (!dateField.callMethod("isDerived").isTrue()) {
                JsValue subDimensionFields = dateField.callMethod("getSubDimensionFields");
                // The query yields the strings used below as property names of subDimensionFields;
                // a null result is treated as an empty set, so that date field adds nothing.
                Set<String> set = (Set)V8ExtendedKt.doWorkWithResult(subDimensionFields.context.v8, AnchorView.NORMAL, new JsValueQuery(subDimensionFields.context, subDimensionFields, 3));
                if (set == null) {
                    set = SetsKt.emptySet();
                }
                for (String str : set) {
                    if (!UNSUPPORTED_DATE_SCALES.contains(str)) {
                        JsValue subField = subDimensionFields.get(str);
                        String subName = subField.callMethod("getName").toString();
                        if (!list.contains(subName)) {
                            String subLabel = subField.callMethod("getLabel").toString();
                            if (subLabel.isEmpty()) {
                                subLabel = subName;
                            }
                            values.add(new WaveValue(subLabel, subName));
                        }
                    }
                }
            }
        }
        return values;
    }

    public JsValue getQueryInfo() {
        // Goes through getResults, so the step's last result is fetched again on every call.
        return getResults().callMethod("getQueryInfo");
    }

    public JsValue getResults() {
        return mStep.callMethod("getLastResult");
    }

    public JSRuntimeResultsMetadata getResultsMetadata() {
        // Wraps the metadata of the current last result; nothing is cached between calls.
        return new JSRuntimeResultsMetadata(getResults().callMethod("getMetadata"));
    }

    public String getSelectMode() {
        return mSelectionMode;
    }

    public JsValue getStep() {
        return mStep;
    }

    public JsonNode getStepData() {
        return mStepData;
    }

    public String getType() {
        return mStepType;
    }

    /**
     * A selectable column; for a date column its children are grain columns, added either by the
     * column builder through addGrain or on demand by hasChildDimensionList.
     */
    public static class AvailableColumnData
    {
        static final AvailableColumnData EMPTY = new AvailableColumnData(com.bumptech.glide.c_2.y(JSRuntime.getRootContext()), "");
        public final String mDimensionGrain;
        public final String mLabel;
        /**
         * Mutable and returned as is by getChildDimensionList, so callers see later additions.
         */
        private final List<AvailableColumnData> mChildDimensionList;
        public final String mName;
        public final JsValue mValue;

        public AvailableColumnData(JsValue jsValue, String name) {
            this(jsValue, name, "");
        }

        /**
         * Calendar grains run from year to day; composite grains are requested unless the column
         * type equals 4.
         */
        private void populateGrainFieldsForColumn(int columnType) {
            Object[] grains = {"year", "quarter", "month", "week", "day"};
            ArrayChecks.checkElementsNotNull(5, grains);
            ArrayReadOnlyList grainList = ReadOnlyList.fromArray(5, grains);
            Object[] compositeGrains = {"year-month-day", "year-week", "year-month", "year-quarter"};
            ArrayChecks.checkElementsNotNull(4, compositeGrains);
            populateGrainFieldsForColumn(columnType != 4, grainList, ReadOnlyList.fromArray(4, compositeGrains));
        }

        /**
         * The label is read from JS once here, so toString does not reflect later label changes in
         * JS.
         */
        public AvailableColumnData(JsValue jsValue, String name, String dimensionGrain) {
            mChildDimensionList = new ArrayList();
            mName = name;
            mValue = jsValue;
            mLabel = mValue.callMethod("getLabel").asString();
            mDimensionGrain = dimensionGrain;
        }

        /**
         * Runs inside a runtime block. Grains missing from getSupportedGrains are skipped, and
         * nothing is added when that object is null or undefined. Composite grains are added only
         * when at least one plain grain was found.
         */
        private void populateGrainFieldsForColumn(boolean includeCompositeGrains, List<String> grains, List<String> compositeGrains) {
            JSRuntime.getRootContext().runBlock(v8Runtime -> {
                JsValue supportedGrains = mValue.callMethod("getSupportedGrains");
                if (!supportedGrains.isNullOrUndefined()) {
                    boolean added = false;
                    for (String grain : grains) {
                        JsValue grainValue = supportedGrains.get(grain);
                        if (!grainValue.isNullOrUndefined()) {
                            JsValue grainName = grainValue.callMethod("getName");
                            // A name returned as a two-item DataTable is joined with an
                            // underscore, e.g. items a and b give a_b; any other value is
                            // converted with toString.
                            String name = grainName.node instanceof DataTable && grainName.getLength() == 2 ? grainName.getItem(0) + "_" + grainName.getItem(1) : grainName.toString();
                            mChildDimensionList.add(new AvailableColumnData(grainValue, name, grain));
                            added = true;
                        }
                    }
                    if (includeCompositeGrains && added) {
                        String fullFieldName = mValue.callMethod("getFullFieldName").toString();
                        boolean isNewDate = mValue.callMethod("isNewDate").isTrue();
                        for (String compositeGrain : compositeGrains) {
                            // New-date fields take their format from rangeFieldFormats, others
                            // from rangeLabelFormats; a grain missing from the table gives a null
                            // format, which safeFormatCompositeDateString turns into an empty
                            // name.
                            String name = safeFormatCompositeDateString(isNewDate ? (String)DateFormatTables.rangeFieldFormats.get(compositeGrain) : (String)DateFormatTables.rangeLabelFormats.get(compositeGrain), fullFieldName);
                            mChildDimensionList.add(new AvailableColumnData(com.bumptech.glide.c_2.y(JSRuntime.getRootContext()), name, compositeGrain));
                        }
                    }
                }
            });
        }

        /**
         * Same as the calendar variant, using the fiscal year and quarter grains and their single
         * composite.
         */
        private void populateFiscalGrainFieldsForColumn(int columnType) {
            Object[] grains = {"year_fiscal", "quarter_fiscal"};
            ArrayChecks.checkElementsNotNull(2, grains);
            ArrayReadOnlyList grainList = ReadOnlyList.fromArray(2, grains);
            Object[] compositeGrains = {"year_fiscal-quarter_fiscal"};
            ArrayChecks.checkElementsNotNull(1, compositeGrains);
            populateGrainFieldsForColumn(columnType != 4, grainList, ReadOnlyList.fromArray(1, compositeGrains));
        }

        /**
         * String.format ignores extra arguments, so a format with two placeholders succeeds on the
         * first try; one with three placeholders throws there and succeeds on the retry. Each
         * failure is reported, and if both attempts fail the name is empty.
         */
        private String safeFormatCompositeDateString(String format, String fieldName) {
            try {
                return String.format(format, fieldName, fieldName);
            } catch (Exception e) {
                android.support.v4.media.session.a_2.s(this, "safeFormatCompositeDateString", e.getMessage());
                try {
                    return String.format(format, fieldName, fieldName, fieldName);
                } catch (Exception e2) {
                    android.support.v4.media.session.a_2.s(this, "safeFormatCompositeDateString", e2.getMessage());
                    return "";
                }
            }
        }

        /**
         * Appends without checking for duplicates; because the list is then non-empty,
         * initializeChildDimensions will no longer populate it.
         */
        public void addGrain(AvailableColumnData columnData) {
            mChildDimensionList.add(columnData);
        }

        public List<AvailableColumnData> getChildDimensionList() {
            return mChildDimensionList;
        }

        /**
         * Triggers the on-demand fill, so the first call may run JS work.
         */
        public boolean hasChildDimensionList(ExplorerFlowData launcher) {
            initializeChildDimensions(launcher);
            return !mChildDimensionList.isEmpty();
        }

        /**
         * Fills only while the list is empty, so repeated calls add no duplicates. If no grain is
         * supported, every call queries JS again. Fiscal grains come before calendar grains. The
         * launcher's section must be set, or reading it throws.
         */
        private void initializeChildDimensions(ExplorerFlowData launcher) {
            if (mChildDimensionList.isEmpty()) {
                int columnType = ((ExplorerSection)((ExplorerFlowData)launcher).section).mColumnType;
                populateFiscalGrainFieldsForColumn(columnType);
                populateGrainFieldsForColumn(columnType);
            }
        }

        public boolean isDerived() {
            return mValue.callMethod("isDerived").isTrue();
        }

        @Override
        public String toString() {
            // Falls back to the name when the JS label is empty.
            if (mLabel.isEmpty()) {
                return mName;
            }
            return mLabel;
        }
    }


    public static class AvailableColumns
    {
        /**
         * Its lists are the immutable Collections.EMPTY_LIST, so adding to them throws
         * UnsupportedOperationException.
         */
        public static final AvailableColumns EMPTY = new AvailableColumns(Collections.EMPTY_LIST, Collections.EMPTY_LIST, Collections.EMPTY_LIST, AvailableColumnData.EMPTY);
        public final AvailableColumnData mAllRowsColumn;
        public final List<AvailableColumnData> mDateColumns;
        public final List<AvailableColumnData> mDimensionColumns;
        public final List<AvailableColumnData> mMeasureColumns;

        /**
         * Keeps the given lists without copying them, so later changes by the caller show through.
         */
        public AvailableColumns(List<AvailableColumnData> dateColumns, List<AvailableColumnData> dimensionColumns, List<AvailableColumnData> measureColumns, AvailableColumnData columnData) {
            mDateColumns = dateColumns;
            mDimensionColumns = dimensionColumns;
            mMeasureColumns = measureColumns;
            mAllRowsColumn = columnData;
        }
    }
}
