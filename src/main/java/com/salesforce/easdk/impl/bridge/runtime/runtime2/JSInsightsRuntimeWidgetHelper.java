/*
 * Singleton helper for reading values from a JS result message: measure formatting, column lookup
 * with fallback, dataset name, the default query limit and conditional formatting styles.
 * performSearch wraps its arguments in a DeferredRuntimeCall and runs it in a runtime block. That
 * call then reaches doPerformSearch through runPerformSearch, which projects the display template
 * onto dimensions and invokes search on the publisher's step connector.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2;

import app.lambdas.StringBuilderUtils;

import app.scripting.V8Runtime;
import app.scripting.JsValue;

import app.widget.WidgetType2;

import app.bridge2.AppUtils;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeResultMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class JSInsightsRuntimeWidgetHelper
{
    private static final JSInsightsRuntimeWidgetHelper INSTANCE = new JSInsightsRuntimeWidgetHelper();
    /**
     * Starts as INSTANCE; setInstance can swap it, and passing null restores INSTANCE.
     */
    private static JSInsightsRuntimeWidgetHelper sInstance = INSTANCE;
    private Integer mQueryLimit;
    /**
     * Read once when the helper is constructed; for INSTANCE that happens at class initialization.
     */
    private final V8Runtime mJSRuntimeContext = JSRuntime.getRootContext();

    public String getValueLabelForMeasure(JSInsightsRuntimeColumn column, double value, boolean formatOption, JSRuntimeResultMessage message) {
        return getValueLabelForMeasure(column, value, formatOption, message.getResultsFormatter());
    }

    /**
     * A null column gives an empty label, and no JS call is made.
     */
    public String getValueLabelForMeasure(JSInsightsRuntimeColumn column, double value, boolean formatOption, JsValue jsValue) {
        if (column == null) {
            return "";
        }
        return jsValue.callMethod("formatMeasureValue", column.getJsValue(), value, formatOption).asString();
    }

    public static void runPerformSearch(JSInsightsRuntimeWidgetHelper helper, JSRuntimeResultMessage message, JsonNode displayTemplate, String firstArgument, String secondArgument, JSRuntimeWidgetPublisher publisher, V8Runtime v8Runtime) {
        helper.doPerformSearch(message, displayTemplate, firstArgument, secondArgument, publisher, v8Runtime);
    }

    public static JSInsightsRuntimeWidgetHelper getInstance() {
        return sInstance;
    }

    /**
     * The window and MobileExport lookups go through the state cache; only the final util lookup
     * is done directly. The JS arguments are the results metadata first and the converted template
     * second.
     */
    private void doPerformSearch(JSRuntimeResultMessage message, JsonNode displayTemplate, String firstArgument, String secondArgument, JSRuntimeWidgetPublisher publisher, V8Runtime v8Runtime) {
        JSInsightsRuntimeStateCache instance = JSInsightsRuntimeStateCache.getInstance();
        Object[] arguments = new Object[2];
        arguments[0] = message.getResultsMetadata().getJsValue();
        JsValue projectionUtil = instance.cachedCall(instance.cachedCall(v8Runtime, JSInsightsRuntimeStateCache.CallStateType.GET, "window"), JSInsightsRuntimeStateCache.CallStateType.GET, "MobileExport").get("DashboardWidgetProjectionUtil");
        arguments[1] = convertDisplayTemplateToJSArgument(displayTemplate);
        JsValue projectedDimensions = projectionUtil.callMethod("getProjectedDimensions", arguments);
        // The search receives the two strings in the order given, then the projected dimensions.
        ArrayList searchArguments = new ArrayList(3);
        searchArguments.add(firstArgument);
        searchArguments.add(secondArgument);
        searchArguments.add(projectedDimensions);
        publisher.getStepConnector().invokeSearch(searchArguments);
    }

    public static void setInstance(JSInsightsRuntimeWidgetHelper instance) {
        if (instance == null) {
            sInstance = INSTANCE;
            return;
        }
        sInstance = instance;
    }

    /**
     * A JSON array becomes a list and JSON null becomes null. Any other node becomes its asText
     * value, e.g. a text node "5" gives "5", and an object node gives an empty string.
     */
    public Object convertDisplayTemplateToJSArgument(JsonNode jsonNode) {
        if (jsonNode.isArray()) {
            return AppUtils.nodeToList(jsonNode);
        }
        if (jsonNode.isNull()) {
            return null;
        }
        return jsonNode.asText();
    }

    /**
     * An empty or null name, or a named lookup that returns null or undefined, falls back to the
     * first column of the given type; null is returned only when there is none.
     */
    public JSInsightsRuntimeColumn getColumn(JSInsightsRuntimeColumnType columnType, JSRuntimeResultMessage message, String columnName) {
        JsValue jsValue;
        JsValue metadata = message.getResultsMetadata().getJsValue();
        if (!TextUtils.isEmpty(columnName)) {
            jsValue = JSInsightsRuntimeStateCache.getInstance().cachedCall(metadata, JSInsightsRuntimeStateCache.CallStateType.INVOKE, "getColumn", columnName);
        } else {
            jsValue = null;
        }
        if (jsValue == null || jsValue.isNullOrUndefined()) {
            List<JSInsightsRuntimeColumn> columns = message.getResultsMetadata().getColumns(columnType, false);
            if (columns.isEmpty()) {
                return null;
            }
            jsValue = columns.get(0).getJsValue();
        }
        return new JSInsightsRuntimeColumn(jsValue);
    }

    /**
     * Uses only the first data source; without sources, or when that item is null, the result is
     * an empty string.
     */
    public String getDatasetName(JSRuntimeResultMessage message) {
        JsValue dataSources = message.getDataSources();
        if (dataSources != null) {
            JsValue item = dataSources.getItem(0);
            if (item != null) {
                return item.callMethod("getName").asString();
            }
        }
        return "";
    }

    /**
     * The JS value is fetched once and then cached for this helper; any non-numeric result gives
     * 500.
     */
    public int getDefaultQueryLimit() {
        if (mQueryLimit == null) {
            JsValue queryLimit = mJSRuntimeContext.getGlobal("window.MobileExport.QueryUtils").callMethod("getDatasetDefaultGroupQueryLimit");
            mQueryLimit = (queryLimit.raw instanceof Number) ? queryLimit.asInt() : 500;
        }
        return mQueryLimit;
    }

    public String getLabel(JSRuntimeResultMessage message, JSInsightsRuntimeColumn column) {
        if (column == null) {
            return "";
        }
        return message.getResultsFormatter().callMethod("getColumnLabel", column.getJsValue()).asString();
    }

    public JsonNode getNumberConditionalFormattingStyles(JSRuntimeResultMessage message, JsValue jsValue) {
        List records = (List) message.getRecords().asString();
        // Only the first record is styled, using the styles supported by the single-number widget;
        // with no records the result is a MissingNode.
        return records.isEmpty() ? MissingNode.getInstance() : message.getResultsFormatter().callMethod("getConditionalFormattingStyles", records.get(0), jsValue, getSupportedConditionalFormattingStyles(WidgetType2.SINGLE_NUMBER_WIDGET)).asJsonNode();
    }

    public JsValue getSupportedConditionalFormattingStyles(WidgetType2 widgetType) {
        // The global path embeds the type name in upper case using Locale.ROOT, e.g. a typeName
        // number reads DashboardWidgetType.NUMBER.
        return mJSRuntimeContext.getGlobal(StringBuilderUtils.concatThree("window.MobileExport.DashboardWidgetType.", widgetType.typeName.toUpperCase(Locale.ROOT), ".getDefinition().getSupportedConditionalFormattingStyles()"));
    }

    public void performSearch(String firstArgument, String secondArgument, JsonNode displayTemplate, JSRuntimeWidgetPublisher publisher, JSRuntimeResultMessage message) {
        // The search runs later inside the runtime block; note that DeferredRuntimeCall takes the
        // message and template before the two strings.
        mJSRuntimeContext.runBlock(new DeferredRuntimeCall(this, message, displayTemplate, firstArgument, secondArgument, publisher));
    }
}
