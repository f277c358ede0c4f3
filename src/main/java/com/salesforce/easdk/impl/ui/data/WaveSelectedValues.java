package com.salesforce.easdk.impl.ui.data;

import app.bridge2.AppUtils;
import app.scripting.JsValue;
import app.scripting.JsonMapper;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeAbstractDateRange;
import com.salesforce.easdk.impl.network.WaveClient;

import java.util.List;
import java.util.Objects;

/**
 * WaveSelectValues holds selected values for lens (or dashboard)
 */
public class WaveSelectedValues {
    private static final String USER_ID = "!{user.Id}";
    private static final String USER_NAME = "!{user.name}";
    /**
     * A single shared instance. applyStartValueReplacements() can still change its contents.
     */
    public static final WaveSelectedValues EMPTY_SELECTED_VALUES = new WaveSelectedValues();

    private ArrayNode mSelectedValues = JsonMapper.mapper.createArrayNode();
    private boolean mHasStartValueReplacements = false;
    private final WaveClient mWaveClient;

    private JsValue mSelectedDateRange;

    public WaveSelectedValues(JsonNode initialSelectedValues) {
        mWaveClient = WaveClient.getInstance();
        // Anything that is not an ArrayNode, including null, becomes an empty array. A passed
        // array is kept by reference, so the caller's later edits show up here.
        mSelectedValues = (initialSelectedValues instanceof ArrayNode)
                ? (ArrayNode) initialSelectedValues
                : JsonMapper.mapper.createArrayNode();
    }

    public WaveSelectedValues(List<WaveValue> initialSelectedValues) {
        mWaveClient = WaveClient.getInstance();
        if (initialSelectedValues != null && !initialSelectedValues.isEmpty()) {
            for (WaveValue value : initialSelectedValues) {
                mSelectedValues.add(value.getValue());
            }
        }
    }

    public WaveSelectedValues(JSRuntimeAbstractDateRange selectedDateRange) {
        mWaveClient = WaveClient.getInstance();
        // The selected values stay an empty array, so only the date range carries data.
        mSelectedDateRange = selectedDateRange == null ? null : selectedDateRange.getJsValue();
    }

    private WaveSelectedValues() {
        mWaveClient = WaveClient.getInstance();
    }

    /**
     * Replace all the selected start values with the right userid and username.
     */
    public void applyStartValueReplacements() {
        ObjectMapper nodeFactory = JsonMapper.mapper;
        ArrayNode newValues = nodeFactory.createArrayNode();
        // Scalar elements are read with asText(), so numbers become strings. For example, [5,
        // "!{user.Id}"] becomes ["5", <user id>]. Arrays, objects and nulls are kept as they are.
        for (JsonNode value : mSelectedValues) {
            if (value.isContainerNode() || value.isNull()) {
                newValues.add(value);
                continue;
            }
            String stringValue = value.asText();
            String replacedValue = replaceStartValue(stringValue);
            newValues.add(replacedValue);
        }
        // The rebuilt array is used only if some value was replaced. The flag is never cleared, so
        // after one hit every later call rebuilds.
        if (mHasStartValueReplacements) {
            mSelectedValues = newValues;
        }
    }

    /**
     * @return Selected value as array node.
     */
    public ArrayNode asArrayNode() {
        return mSelectedValues;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (getClass() != other.getClass()) {
            return false;
        }
        WaveSelectedValues otherWaveSelectedValues = (WaveSelectedValues) other;
        // The date range is ignored, so two date-range instances compare equal. hashCode matches
        // this.
        return Objects.equals(mSelectedValues, otherWaveSelectedValues.mSelectedValues);
    }

    public JsValue getSelectedDateRange() {
        return mSelectedDateRange;
    }

    /**
     * Get selected values as string back to be sent back to runtime engine
     * @return selected value as string back to be sent back to runtime engine
     */
    public String getStringForRuntimeEngine() {
        return AppUtils.toJsonString(mSelectedValues);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mSelectedValues);
    }

    /**
     * Given a start value, to check if it is one of the special start values that should be replaced.
     * Example: start value, !{user.Id} should be replaced by userId.
     */
    public String replaceStartValue(String startValue) {
        // The match ignores case. The flag is set as a side effect.
        if (USER_ID.equalsIgnoreCase(startValue)) {
            mHasStartValueReplacements = true;
            return mWaveClient.getUserId();
        } else if (USER_NAME.equalsIgnoreCase(startValue)) {
            mHasStartValueReplacements = true;
            return mWaveClient.getDisplayName();
        }
        return startValue;
    }

    @Override
    public String toString() {
        return mSelectedValues.toString();
    }
}
