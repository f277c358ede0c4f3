/*
 * Pairs a display label with its raw JSON value, a measure string, a field name, a mutable
 * selection flag and an optional ExplorerFilterItem. Identity is the label plus the field name
 * only: equals and hashCode ignore the value, the measure and the selection. This lets
 * setSelectedValues mark entries of one list that match entries of another. The static helpers
 * copy lists, filter them by a case-insensitive label substring and carry selection across.
 */
package com.salesforce.easdk.impl.ui.data;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.salesforce.easdk.impl.ui.data.explorer.ExplorerFilterItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * WaveValue is a wrapper class for a value and its formatted label.
 */
public class WaveValue {
    private final String mFormattedLabel;
    private final JsonNode mValue;
    private final String mMeasureValue;
    private String mFieldName;

    /**
     * Volatile so that a change made by setSelected on one thread is seen by isSelected on
     * another.
     */
    private volatile boolean mIsSelected;

    private ExplorerFilterItem mFilterItemData;

    /**
     * @param name Value to be display
     */
    public WaveValue(String name) {
        // The label-only constructors store MissingNode as the value and empty strings for the
        // measure and the field name.
        this(name, MissingNode.getInstance(), "");
    }

    /**
     * @param name Value to be display
     * @param initSelected Initial selection state
     */
    public WaveValue(String name, boolean initSelected) {
        this(name, MissingNode.getInstance(), "");
        mIsSelected = initSelected;
    }

    public WaveValue(String name, JsonNode value, String measureValue) {
        mFormattedLabel = name;
        mValue = value;
        mMeasureValue = measureValue;
        mFieldName = "";
    }

    /**
     * Creates a value with only a label and a field name.
     */
    public WaveValue(String name, String fieldName) {
        // Value and measure stay null here; getMeasureValue still returns an empty string for the
        // null measure.
        this(name, null, null);
        mFieldName = fieldName;
    }

    /**
     * Copy constructor
     */
    public WaveValue(WaveValue otherObject) {
        // Field-by-field copy: the JsonNode and the filter item are shared with the original,
        // while the selection flag is copied and can then change independently.
        this.mFormattedLabel = otherObject.mFormattedLabel;
        this.mValue = otherObject.mValue;
        this.mMeasureValue = otherObject.mMeasureValue;
        this.mFieldName = otherObject.mFieldName;
        this.mIsSelected = otherObject.mIsSelected;
        this.mFilterItemData = otherObject.mFilterItemData;
    }

    public WaveValue(ExplorerFilterItem item) {
        // The item's display name becomes the label, so equality with other values rests on that
        // name and the empty field name.
        this(item.getDisplayName());
        mFilterItemData = item;
    }

    public static List<WaveValue> createWaveValuesCopy(List<WaveValue> originalWaveValues) {
        List<WaveValue> copiedWaveValues = new ArrayList<>();
        for (WaveValue waveValue : originalWaveValues) {
            copiedWaveValues.add(new WaveValue(waveValue));
        }
        return copiedWaveValues;
    }

    /**
     * Returns the values whose label contains the pattern, ignoring case.
     */
    public static List<WaveValue> matches(String pattern, List<WaveValue> waveValues) {
        // A null pattern gives an empty list, and an empty pattern matches every value with a
        // non-null label. Both sides are lowercased with the default locale, so "ca" matches
        // "Canada" and "Africa".
        if (pattern != null) {
            List<WaveValue> matchedValues = new ArrayList<>(waveValues.size());
            for (WaveValue value:waveValues) {
                String label = value.mFormattedLabel;
                if (label != null && label.toLowerCase(Locale.getDefault())
                        .contains(pattern.toLowerCase(Locale.getDefault()))) {
                    matchedValues.add(value);
                }
            }
            return matchedValues;
        } else {
            return Collections.emptyList();
        }
    }

    public static void setSelectedValues(List<WaveValue> selectedRefValues, List<WaveValue> waveValues) {
        if (waveValues != null && selectedRefValues != null) {
            // Compares every pair, so the cost is the product of the two list sizes; matching
            // entries are set selected, but non-matching ones are never cleared.
            for (WaveValue v: waveValues) {
                for (WaveValue refValue: selectedRefValues) {
                    if (v.equals(refValue)) {
                        v.setSelected(true);
                    }
                }
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WaveValue waveValue = (WaveValue) o;
        // Two values with label "West" and field "Region" are equal even if their JSON values
        // differ.
        return Objects.equals(mFormattedLabel, waveValue.mFormattedLabel) && mFieldName.equals(waveValue.mFieldName);
    }

    public String getFieldName() {
        return mFieldName;
    }

    public ExplorerFilterItem getFilterItemData() {
        return mFilterItemData;
    }

    /**
     * @return The formatted label
     */
    public String getFormattedLabel() {
        return (mFormattedLabel == null) ? "" : mFormattedLabel;
    }

    public String getMeasureValue() {
        return (mMeasureValue == null) ? "" : mMeasureValue;
    }

    /**
     * Return the unformatted value for the selected item.
     */
    public JsonNode getValue() {
        return mValue;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mFormattedLabel, mFieldName);
    }

    /**
     * @return True if the item is selected. False otherwise.
     */
    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    /**
     * @return Label representing this WaveValue instance.
     */
    @Override
    public String toString() {
        return mFormattedLabel;
    }
}
