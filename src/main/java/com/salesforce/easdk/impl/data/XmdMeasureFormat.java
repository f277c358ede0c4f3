package com.salesforce.easdk.impl.data;

import app.scripting.JsonMapper;

import app.bridge2.AppUtils;

import android.support.v4.media.session.a_2;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.salesforce.easdk.impl.bridge.runtime.WaveUtils;

import java.io.IOException;

import util.StringUtils;

/**
 * Jackson-bound number format of a measure. The custom format may be a plain pattern or a JSON
 * array of a pattern and a multiplier.
 */
public class XmdMeasureFormat {

    static final String COLUMN_FORMAT_CURRENCY_CENTS = "currencycents";
    static final String COLUMN_FORMAT_CURRENCY_DOLLARS = "currencydollars";
    static final String COLUMN_FORMAT_PERCENTAGE = "percentage";
      
    /**
     * @hide
     * @param jsRuntimeFormatString The format string
     * @return new instance
     */
    public static XmdMeasureFormat fromJSRuntimeFormatString(String jsRuntimeFormatString) {
        XmdMeasureFormat xmdFormat = new XmdMeasureFormat();
        // Only the processed format and the custom multiplier are filled in; mCustomFormat stays
        // null.
        xmdFormat.processCustomFormat(jsRuntimeFormatString);
        xmdFormat.mHasProcessedCustomFormat = true;
        return xmdFormat;
    }

    /**
     * @hide
     * Gets the xmd measure format for a given measure (e.g. currencycents)
     * @param measure The measure
     * @return xmd measure format
     */
    public static XmdMeasureFormat fromMeasure(String measure) {
        XmdMeasureFormat f = new XmdMeasureFormat();
        // A null or unknown measure gives a format with no custom pattern and multiplier 1.
        if (COLUMN_FORMAT_PERCENTAGE.equals(measure)) {
            f.setCustomFormat("#,###.##%");
            f.setUnitMultiplier(100);
        } else if (COLUMN_FORMAT_CURRENCY_CENTS.equals(measure)) {
            f.setCustomFormat(WaveUtils.getDefaultNumberFormat(true, 2));
        } else if (COLUMN_FORMAT_CURRENCY_DOLLARS.equals(measure)) {
            f.setCustomFormat(WaveUtils.getDefaultNumberFormat(true, 0));
        }
        return f;
    }

    @JsonProperty("customFormat")
    private String mCustomFormat;

    @JsonIgnore
    private double mCustomUnitMultiplier = -1;

    @JsonProperty("decimalDigits")
    private Integer mDecimalDigits;

    @JsonProperty("negativeParentheses")
    private boolean mNegativeParentheses;

    @JsonProperty("prefix")
    private String mPrefix;

    @JsonIgnore
    private String mProcessedCustomFormat;

    @JsonProperty("suffix")
    private String mSuffix;

    @JsonProperty("unit")
    private String mUnit;
    
    @JsonProperty("unitMultiplier")
    private double mUnitMultiplier = 1;
    
    @JsonIgnore
    private boolean mHasProcessedCustomFormat;

    /**
     * Stores the custom format. If it is a JSON array, for example
     * ["'$'#,###.00'''%'", 100], the first element becomes the processed
     * format and the second one, if present, the custom unit multiplier.
     *
     * @param customFormat the format to process
     */
    private void processCustomFormat(String customFormat) {
        // Assigned before parsing, so a pattern that is not JSON (for example "#,##0", which makes
        // readTree throw) or a JSON value that is not an array is kept unchanged.
        mProcessedCustomFormat = customFormat;
        if (!StringUtils.isEmpty(customFormat)) {
            try {
                JsonNode rootNode = JsonMapper.mapper.readTree(customFormat);
                if (rootNode.isArray()) {
                    mProcessedCustomFormat = rootNode.get(0)
                        .asText();
                    if (rootNode.size() > 1) {
                        // asDouble yields 0 for a non-numeric element, which getUnitMultiplier
                        // treats as absent.
                        mCustomUnitMultiplier = rootNode.get(1)
                            .asDouble();
                    }
                }
            }
            catch (IOException e) {
                a_2.s(this, "processCustomFormat",
                    "exception parsing custom format" + e);
            }
        }
    }

    private void setUnitMultiplier(double unitMultiplier) {
        mUnitMultiplier = unitMultiplier;
    }

    /**
     * @hide
     * Checks if a format should display a suffix.
     * The value will be calculated from the suffix if available, or else from the characters
     * that follow the first digits in the custom format.
     * 
     * @return True if a suffix should be displayed
     */
    public boolean containsFormatSuffix() {
        // Example: "#,##0.00 €" gives the suffix " €", so the result is true. "$#,##0" gives
        // false, and so does a pattern with no '0' or '#'.
        if (!StringUtils.isEmpty(mSuffix)) return true;
        boolean numberEncountered = false;
        String parsedSuffix = null;
        if (mCustomFormat != null) {
            for (int index = 0; index < mCustomFormat.length(); index++) {
                char currentChar = mCustomFormat.charAt(index);
                if (!numberEncountered) {
                    if (currentChar == '0' || currentChar == '#') {
                        numberEncountered = true;
                    }
                } else {
                    // Grouping and decimal marks count as part of the number.
                    if (currentChar != '0' && currentChar != '#' && currentChar != '.' && currentChar != ',') {
                        parsedSuffix = mCustomFormat.substring(index);
                        break;
                    }
                }
            }
        }
        return parsedSuffix != null && parsedSuffix.length() > 0;
    }

    /**
     * @hide
     * Gets the custom format
     * @return the custom format
     */
    @JsonIgnore
    public String getCustomFormat() {
        return mCustomFormat;
    }

    /**
     * The number of decimal digits of the format
     * 
     * @return The number of decimal digits of the format
     */
    @JsonIgnore
    public Integer getDecimalDigits() {
        return mDecimalDigits;
    }

    /**
     * Gets the custom format parsed as json
     * 
     * @return The custom format as a json node, or a missing node if there is none
     */
    public JsonNode getFormat() {
        if (!StringUtils.isEmpty(mCustomFormat)) {
            // Parses the raw mCustomFormat, not the processed one.
            return AppUtils.parseJsonTree(mCustomFormat);
        }
        return MissingNode.getInstance();
    }

    /**
     * Gets the prefix for the format
     * 
     * @return The prefix for the format
     */
    public String getPrefix() {
        return mPrefix;
    }

    /**
     * Returns the processed custom format, computed once from the custom format.
     *
     * @return processed custom format. in most cases, this is the same as mCustomFormat
     */
    @JsonIgnore
    public String getProcessedCustomFormat() {
        // mCustomUnitMultiplier is only set while processing, so getUnitMultiplier reflects an
        // array's multiplier only after this method or fromJSRuntimeFormatString has run.
        if(mHasProcessedCustomFormat) {
            return mProcessedCustomFormat;
        }
        processCustomFormat(this.mCustomFormat);
        mHasProcessedCustomFormat = true;
        return mProcessedCustomFormat;
    }

    /**
     * Gets the suffix for the format
     * 
     * @return The suffix for the format
     */
    public String getSuffix() {
        return mSuffix;
    }

    /**
     * Gets the unit for the format
     * 
     * @return The unit for the format
     */
    public String getUnit() {
        return mUnit;
    }

    /**
     * Gets the unit multiplier for the format
     *
     * @return The unit multiplier for the format
     */
    public double getUnitMultiplier() {
        double multiplier = mCustomUnitMultiplier;
        // The negated test also sends NaN to the fallback.
        if(!(multiplier > 0)) {
            multiplier = mUnitMultiplier;
        }
        return multiplier;
    }

    /**
     * @hide
     * @return true if negativeParentheses is displayed
     */
    public boolean isNegativeParentheses() {
        return mNegativeParentheses;
    }

    public void setCustomFormat(String customFormat) {
        // Clearing the flag makes the next getProcessedCustomFormat call reprocess the new value.
        mHasProcessedCustomFormat = false;
        mCustomUnitMultiplier = -1;
        mCustomFormat = customFormat;
    }
}
