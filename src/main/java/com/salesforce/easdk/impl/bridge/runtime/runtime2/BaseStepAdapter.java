package com.salesforce.easdk.impl.bridge.runtime.runtime2;

import app.scripting.JsValue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.salesforce.easdk.impl.bridge.runtime.RuntimeStepAdapter;
import com.salesforce.easdk.impl.data.SelectMode;
import com.salesforce.easdk.impl.ui.data.WaveValue;

import java.util.List;

import util.StringUtils;

/**
 * Adapter base class that wraps JSInsightsRuntimeStep and implements the methods that are based on the step json
 */
public abstract class BaseStepAdapter implements RuntimeStepAdapter {

    private static final String COLUMNS = "columns";
    private static final String QUERY = "query";

    /**
     * JS runtime step wrapped by this adapter
     */
    protected final JSInsightsRuntimeStep mJSInsightsRuntimeStep;

    /**
     * Constructor for the Runtime step adapter class, takes step runtime reference
     *
     * @param step JSInsightsRuntimeStep
     */
    public BaseStepAdapter(JSInsightsRuntimeStep step) {
        mJSInsightsRuntimeStep = step;
    }

    /**
     * Returns the dataset id from the step's datasets json
     *
     * @return String
     */
    @Override
    public String getDatasetId() {
        // Only the first dataset is read. path never yields null, so a step with no datasets or no
        // id gives empty text instead of throwing.
        return mJSInsightsRuntimeStep.getDatasets().path(0).path("id").asText();
    }

    /**
     * Returns the dataset name from the step's datasets json
     *
     * @return String
     */
    @Override
    public String getDatasetName() {
        // Same rule as the id: only the first dataset is read, and the text is empty when the name
        // is absent.
        return mJSInsightsRuntimeStep.getDatasets().path(0).path("name").asText();
    }

    /**
     * Returns the dimension values for the given dimension names from the runtime step.
     *
     * @return List<WaveValue>
     */
    @Override
    public List<WaveValue> getDimensions(List<String> dimensionNames) {
        return mJSInsightsRuntimeStep.getDimensions(dimensionNames);
    }

    /**
     * Returns the last result from the JSInsightsRuntimeStep
     */
    @Override
    public JsValue getLastResult() {
        return mJSInsightsRuntimeStep.getResults();
    }

    /**
     * Gets available measures and dimensions and dates from the XMD file
     *
     * @return AvailableColumns
     */
    @Override
    public JSInsightsRuntimeStep.AvailableColumns getMeasuresDimensionsDatesFromXmd() {
        return mJSInsightsRuntimeStep.getAvailableMeasuresDimensionsDatesFromXmd();
    }

    /**
     * Returns the number of columns in the results metadata which are categorized as dimensions
     *
     * @return int
     */
    @Override
    public int getNumberOfGroupings() {
        // Only result columns typed as dimensions are counted, so measures in the results metadata
        // never add to the grouping count.
        return mJSInsightsRuntimeStep.getResultsMetadata().getColumns(JSInsightsRuntimeColumnType.DIMENSION, false).size();
    }

    /**
     * Returns selected rows in a step
     * @return JsValue
     */
    @Override
    public JsValue getSelectedRows() {
        return mJSInsightsRuntimeStep.getStep().callMethod("getSelectedRows");
    }

    /**
     * Returns the stored step information
     *
     * @return JSInsightsRuntimeStep
     */
    @Override
    public JSInsightsRuntimeStep getStep() {
        return mJSInsightsRuntimeStep;
    }

    /**
     * Returns the json for this step. The step json is the entire json structure
     * for the step for in lenses and dashboards.
     *
     * @return JsonNode
     */
    @Override
    public JsonNode getStepJson() {
        return mJSInsightsRuntimeStep.getStepData();
    }

    /**
     * @return SelectMode
     */
    @Override
    public SelectMode getStepSelectMode() {
        return SelectMode.safeValueOf(mJSInsightsRuntimeStep.getSelectMode());
    }

    /**
     * Returns the step type.
     *
     * @return JSInsightsRuntimeStepType
     */
    @Override
    public JSInsightsRuntimeStepType getType() {
        return JSInsightsRuntimeStepType.getStepTypeByCode(mJSInsightsRuntimeStep.getType());
    }

    /**
     * Returns true if the query json has values as its top level key
     *
     * @return boolean
     */
    @Override
    public boolean hasQueryValues() {
        // This tests presence only. A values key holding JSON null or an empty array still returns
        // true, since neither is a missing node.
        return !mJSInsightsRuntimeStep.getStepData().path(QUERY).path("values").isMissingNode();
    }

    /**
     * Returns true if the step is a custom step: its query is a non-blank string,
     * or one of its columns has a pigql query.
     *
     * @return boolean
     */
    @Override
    public boolean isCustomQuery() {
        JsonNode queryJsonNode = mJSInsightsRuntimeStep.getStepData();
        JsonNode queryQueryNode = queryJsonNode.path(QUERY);
        // The instanceof check limits this to a string query, so an object query falls through to
        // the column check. A blank string does not count as custom.
        if (queryQueryNode instanceof TextNode && !StringUtils.isBlank(queryQueryNode.asText())){
            return true;
        }

        JsonNode columnsQueryNode = queryJsonNode.path(COLUMNS);
        int columnsCount = columnsQueryNode.size();
        for (int i = 0; i < columnsCount; i++){
            // path returns the MissingNode singleton when a key is absent, so comparing by
            // identity works. Any pigql value, even JSON null, marks the step as custom.
            if (columnsQueryNode.get(i).path(QUERY).path("pigql") !=  MissingNode.getInstance()){
                return true;
            }
        }

        return false;
    }
}
