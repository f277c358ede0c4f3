package com.salesforce.easdk.impl.bridge.runtime.runtime2;

import app.scripting.JsValue;

import android.support.v4.media.session.a_2;

import com.eclipsesource.v8.V8Value;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.salesforce.easdk.impl.ui.data.GlobalFilterItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

import app.dashboard3.DashboardCacheHolder;
import query.QueryLanguage;
import ranges.ValueRange;

/**
 * Singleton which provides access to the GlobalFilterRuntimeJSHelper js instance.
 *
 * This class hold the global filter runtime js instance
 */
public class GlobalFilterRuntimeHelper {

    private static final String GET_FILTER_VALUES = "getFilterValues";
    private static final GlobalFilterRuntimeHelper INSTANCE = new GlobalFilterRuntimeHelper();
    /**
     * sInstance can be swapped through setInstance. INSTANCE keeps the default so that passing
     * null can restore it.
     */
    private static GlobalFilterRuntimeHelper sInstance = INSTANCE;

    /**
     * This handle is shared by every helper instance and is fetched lazily by
     * getGlobalFilterRuntimeJSInstance.
     */
    private static JsValue sJSInstance = null;

    private GlobalFilterRuntimeHelper(){}

    private static JsValue getGlobalFilterRuntimeJSInstance() {
        // refresh the js instance when it is missing, undefined or released
        if (sJSInstance == null || sJSInstance.raw == null || ((sJSInstance.raw instanceof V8Value) && (((V8Value) sJSInstance.raw).isUndefined() || ((V8Value) sJSInstance.raw).isReleased()))) {
            JsValue jsGlobalFilterRuntimeJSHelper = JSRuntime.getRootContext().get("GlobalFilterRuntimeJSHelper");
            sJSInstance = jsGlobalFilterRuntimeJSHelper.callMethod("getInstance");
        }
        return sJSInstance;
    }

    /**
     * Returns the instance of GlobalFilterRuntimeHelper. The instance can be swapped out with setInstance,
     * it defaults to the instance of this class.
     *
     * @return GlobalFilterRuntimeHelper
     */
    public static GlobalFilterRuntimeHelper getInstance() {
        return sInstance;
    }

    /**
     * Sets the instance of the GlobalFilterRuntimeHelper, null restores the default instance
     *
     * @param instance reference to the GlobalFilterRuntimeHelper
     */
    public static void setInstance(GlobalFilterRuntimeHelper instance) {
        if (instance == null) {
            sInstance = INSTANCE;
        } else {
            sInstance = instance;
        }
    }

    /**
     * @param item GlobalFilterItem to be marked for deletion
     */
    public void deleteExternalGlobalFilterItem(GlobalFilterItem item) {
        // The JS filter item is passed to the JS helper, not the Java wrapper.
        getGlobalFilterRuntimeJSInstance().callMethod("deleteExternalGlobalFilterItem", Collections.singletonList(item.getJsFilterItem()));
    }

    /**
     * Returns result of the dimension values SAQL query. This query returns a independent list of dimension values for a dimension from a dataset.
     *
     * @param filter global filter reference
     * @param column column for which values are to be retrieved
     * @return JSON for dimension values query
     */
    public JsonNode getDimensionValuesForFilter(final JsValue filter, final String column) {
        // This starts as MissingNode so that a failed query still returns a non-null node.
        JsonNode result = MissingNode.getInstance();

        final JsValue jsQuery = getGlobalFilterRuntimeJSInstance().callMethod("getDimensionValuesForFilterQuery", filter, column);
        final String saqlQuery = jsQuery.toString();
        try {
            result = DashboardCacheHolder.cache.runQuery(saqlQuery, QueryLanguage.SAQL);
        } catch (ExecutionException e) {
            a_2.t(this, "getDimensionValuesForFilter","Exception running query " + e, null);
        }
        // A null cache result is also mapped to MissingNode, so callers never receive null and can
        // chain path calls.
        return result == null ? MissingNode.getInstance() : result;
    }

    /**
     *
     * @param filter global filter reference
     * @return json array string of the selected filter values
     */
    public String getFilterValueJsonString(final JsValue filter) {
        // This calls the same JS method as getFilterValueList, but returns the string form.
        return filter.callMethod(GET_FILTER_VALUES).getString();
    }

    /**
     *
     * @param filter global filter reference
     * @return List of filter value objects
     */
    public List<Object> getFilterValueList(final JsValue filter){
        return filter.callMethod(GET_FILTER_VALUES).asList();
    }

    /**
     * Retrieves data for filter selection panel
     *
     * @param filter       JsValue global filter reference
     * @param ignoreFilter boolean if true, filter provided if ignored, otherwise it is used for the query.
     *                     This is required when building the list of global filter items for the selection panel.
     * @return List of filter items
     */
    public List<GlobalFilterItem> getGlobalFilterData(final JsValue filter,final boolean ignoreFilter) {
        JsValue globalFilterJSHelper = getGlobalFilterRuntimeJSInstance();
        JsValue globalFilterData = globalFilterJSHelper.callMethod("getGlobalFilterData",filter,ignoreFilter);
        List<GlobalFilterItem> globalFilterList = new ArrayList<>();
        for (int i =0; i < globalFilterData.getLength(); i++){
            globalFilterList.add(GlobalFilterItem.create(globalFilterData.getItem(i)));
        }
        return globalFilterList;
    }

    /**
     * This method is used to parse the measure range filter values into a ValueRange
     * @param filter global filter reference
     * @return ValueRange object
     */
    public ValueRange getMeasureFilterRangeValues(final JsValue filter) {
        try {
            // The first filter value must itself be a list of numbers. A wrong shape, a failed
            // cast or an empty outer list is caught and logged, and the result is null.
            List<Object> values = (List<Object>) filter.callMethod(GET_FILTER_VALUES).asList().get(0);
            // Two or more values give a range from the first to the second and extras are ignored,
            // e.g. [[10, 50, 90]] gives 10 to 50. One value gives min equal to max, e.g. [[7]]
            // gives 7 to 7. An empty inner list gives null.
            if (values.size() > 1) {
                return new ValueRange((Number) values.get(0), (Number) values.get(1));
            } else if (values.size()==1) {
                return new ValueRange((Number) values.get(0), (Number) values.get(0));
            }
        } catch (Exception ex) {
            a_2.t(this, "getMeasureFilterRangeValues" ,"getMeasureFilterRangeValues failed " + ex, null);
        }
        return null;
    }

    /**
     * Runs the MinMaxQuery for measures and returns the result
     * @param filter global filter reference
     * @return ValueRange object
     */
    public ValueRange getMeasureRangeForFilter(final JsValue filter) {
        ValueRange returnValue = null;
        final JsValue jsQuery = getGlobalFilterRuntimeJSInstance().callMethod("getMeasureRangeForFilterQuery", filter);
        final String saqlQuery = jsQuery.toString();

        try {
            // Only ExecutionException is caught here. Other failures from the query reach the
            // caller.
            final JsonNode result = DashboardCacheHolder.cache.runQuery(saqlQuery, QueryLanguage.SAQL);
            final JsonNode jsonMin = result.path(0).path("_min");
            final JsonNode jsonMax = result.path(0).path("_max");
            // Only the first row is read, e.g. [{"_min": 3, "_max": 42}] gives 3 to 42. The result
            // stays null unless both values are numbers.
            if ((jsonMin.isNumber()) && (jsonMax.isNumber())) {
                returnValue = new ValueRange(jsonMin.numberValue(), jsonMax.numberValue());
            }
        } catch (ExecutionException e) {
            a_2.t(this, "getMeasureRangeForFilter", "Exception running query " + e, null);
        }
        return returnValue;
    }

    public String getMinMaxQueryForDateFilterQuery(JsValue filterItem) {
        final String query = getGlobalFilterRuntimeJSInstance().callMethod("getMinMaxQueryForDateDimensionQuery", filterItem).toString();
        return query;
    }

    /**
     * Retrieves data for filter selection panel for steps of type report.
     *  @param filter       global filter reference of type report
     * @param step         step reference for the filter
     * @param ignoreFilter boolean boolean if true, filter provided if ignored, otherwise it is used for the query.
     *                     This is required when building the list of global filter items for the selection panel.
     * @return List of filter items of type report
     */
    public List<GlobalFilterItem> getReportFilterData(final JsValue filter, final JsValue step, final boolean ignoreFilter) {
        JsValue globalFilterJSHelper = getGlobalFilterRuntimeJSInstance();
        JsValue globalFilterData = globalFilterJSHelper.callMethod("getReportFilterData", filter, step, ignoreFilter);
        int length = globalFilterData.getLength();
        // The JS array length is read once and used both to size the list and to bound the loop.
        List<GlobalFilterItem> globalFilterList = new ArrayList(length);
        for (int i = 0; i < length; i++) {
            globalFilterList.add(GlobalFilterItem.create(globalFilterData.getItem(i)));
        }
        return globalFilterList;
    }

    /**
     * Returns the report filter info for a field of the filter
     *
     * @param filter Global filter reference
     * @param field  field index
     * @return report filter info json
     */
    public JsonNode getReportFilterInfo(final JsValue filter, final int field) {
        JsValue jsonNode = getGlobalFilterRuntimeJSInstance().callMethod("getReportFilterInfo", filter, field);
        return jsonNode.asJsonNode();
    }

    /**
     * @param filter JsValue global filter reference
     * @return list of selected strings
     */
    public List<String> getSelectedFilterValues(final JsValue filter) {
        List selectedFilters = filter.callMethod(GET_FILTER_VALUES).asList();
        List<String> convertedStrings = new ArrayList(selectedFilters.size());

        // JS null entries become the literal string "null", so the returned list never holds null.
        for (String value : (List<String>) selectedFilters) {
            convertedStrings.add(value == null ? "null" : value);
        }

        return convertedStrings;
    }
}
