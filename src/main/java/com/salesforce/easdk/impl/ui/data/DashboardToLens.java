/*
 * Bundles what a dashboard passes to a lens: the metadata bundle, step and widget JSON, asset
 * extended metadata, and four JsValues for the query, last result query info, date version and
 * last result metadata. The constructor is private, so instances come from the nested Builder,
 * whose build calls releaseObject on the four JsValues before storing them. disposeJSValues later
 * calls dispose on the same four, and hasValidData tells a reader whether the required parts were
 * supplied.
 */
package com.salesforce.easdk.impl.ui.data;

import app.scripting.JsValue;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Collections;
import java.util.Map;

/**
 * Holds the objects handed from a dashboard to a lens.
 */
public class DashboardToLens {

    /**
     * Public static slot holding one instance for any caller; it is not final, so each assignment
     * replaces whatever was stored before.
     */
    public static DashboardToLens sLensHolder;

    private final MetadataBundle mMetadataBundle;
    private final JsonNode mStepJson;
    private final JsonNode mWidgetJson;
    private final JsValue mQueryJson;
    private final JsValue mLastResultQueryInfo;
    private final JsValue mDateVersion;
    private final Map<String, Object> mAssetExtendedMetadata;
    private final JsValue mLastResultMetadata;

    /**
     * Stores each reference as given, with no copying and no null checks.
     */
    private DashboardToLens(MetadataBundle metadataBundle, JsonNode stepJson, JsonNode widgetJson,
                            JsValue queryJson, JsValue lastResultQueryInfo, JsValue dateVersion,
                            Map<String, Object> assetExtendedMetadata, JsValue lastResultMetadata) {
        mMetadataBundle = metadataBundle;
        mWidgetJson = widgetJson;
        mStepJson = stepJson;
        mQueryJson = queryJson;
        mLastResultQueryInfo = lastResultQueryInfo;
        mDateVersion = dateVersion;
        mAssetExtendedMetadata = assetExtendedMetadata;
        mLastResultMetadata = lastResultMetadata;
    }

    /**
     * Needs all four JsValues to be non-null, since dispose is called on each of them; the
     * metadata bundle, JSON nodes and map are left alone.
     */
    public void disposeJSValues() {
        mQueryJson.dispose();
        mLastResultQueryInfo.dispose();
        mDateVersion.dispose();
        mLastResultMetadata.dispose();
    }

    public Map<String, Object> getAssetExtendedMetadata() {
        return mAssetExtendedMetadata;
    }

    public JsValue getDateVersion() {
        return mDateVersion;
    }

    public JsValue getLastResultMetadata() {
        return mLastResultMetadata;
    }

    public JsValue getLastResultQueryInfo() {
        return mLastResultQueryInfo;
    }

    public MetadataBundle getMetadataBundle() {
        return mMetadataBundle;
    }

    public JsValue getQueryJson() {
        return mQueryJson;
    }

    public JsonNode getStepJson() {
        return mStepJson;
    }

    public JsonNode getWidgetJson() {
        return mWidgetJson;
    }

    /**
     * Checks whether the step, widget, query and last result query info are present.
     *
     * @return true if valid (contains all relevant elements); false, otherwise.
     */
    public boolean hasValidData() {
        // Date version, last result metadata, metadata bundle and extended metadata are not part
        // of this check, so any of them may still be null when it returns true.
        return mStepJson != null && mWidgetJson != null
                && mQueryJson != null && mLastResultQueryInfo != null;
    }

    /**
     * Collects the parts through chained setters; the extended metadata starts as an empty map and
     * every other field starts as null.
     */
    public static class Builder {

        MetadataBundle mMetadataBundle;
        private JsonNode mStepJson;
        private JsonNode mWidgetJson;
        private JsValue mQueryJson;
        private JsValue mLastResultQueryInfo;
        private JsValue mDateVersion;
        private Map<String, Object> mAssetExtendedMetadata = Collections.emptyMap();
        private JsValue mLastResultMetadata;

        /**
         * All four JsValue setters must have been called first, because releaseObject is called on
         * each value here; the step, widget and bundle may be left unset.
         */
        public DashboardToLens build() {
            JsValue queryJson = mQueryJson;
            queryJson.releaseObject();

            JsValue lastResultQueryInfo = mLastResultQueryInfo;
            lastResultQueryInfo.releaseObject();

            JsValue dateVersion = mDateVersion;
            dateVersion.releaseObject();

            JsValue lastResultMetadata = mLastResultMetadata;
            lastResultMetadata.releaseObject();

            return new DashboardToLens(mMetadataBundle, mStepJson, mWidgetJson, queryJson,
                                       lastResultQueryInfo, dateVersion, mAssetExtendedMetadata,
                                       lastResultMetadata);
        }

        /**
         * Passing null replaces the empty-map default, so getAssetExtendedMetadata would then
         * return null.
         */
        public Builder setAssetExtendedMetadata(Map<String, Object> assetExtendedMetadata) {
            mAssetExtendedMetadata = assetExtendedMetadata;
            return this;
        }

        public Builder setDateVersion(JsValue dateVersion) {
            mDateVersion = dateVersion;
            return this;
        }

        public Builder setLastResultMetadata(JsValue lastResultMetadata) {
            mLastResultMetadata = lastResultMetadata;
            return this;
        }

        public Builder setLastResultQueryInfo(JsValue lastResultQueryInfo) {
            mLastResultQueryInfo = lastResultQueryInfo;
            return this;
        }

        public Builder setMetadataBundle(MetadataBundle metadataBundle) {
            mMetadataBundle = metadataBundle;
            return this;
        }

        public Builder setQueryJson(JsValue queryJson) {
            mQueryJson = queryJson;
            return this;
        }

        public Builder setStepJson(JsonNode stepJson) {
            mStepJson = stepJson;
            return this;
        }

        public Builder setWidgetJson(JsonNode widgetJson) {
            mWidgetJson = widgetJson;
            return this;
        }
    }
}
