/*
 * Derives the limit and the sort column and direction of a CF1 step from its filtered query JSON,
 * rebuilt as a JSRuntimeQuery on each call. Sorting takes one of two paths: when the query has
 * columns, order rules inside each column's own query are named from the matching measure entry;
 * otherwise the top-level order list is scanned. Both paths return SortInfo.EMPTY when nothing
 * usable is found.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2;

import app.scripting.JsValue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Step adapter for CF1 queries
 */
public class CF1StepAdapter extends BaseStepAdapter {

    private static final String ASCENDING = "ascending";
    private static final String QUERY = "query";

    public CF1StepAdapter(JSInsightsRuntimeStep step) {
        super(step);
    }

    @Override
    public int getLimit() {
        // A missing or non-integer limit falls back to the widget helper's default query limit.
        return getQuery().getLimit().asInt(JSInsightsRuntimeWidgetHelper.getInstance().getDefaultQueryLimit());
    }

    /**
     * Returns the runtime query built from the step's query with filters
     */
    public JSRuntimeQuery getQuery() {
        // The query is rebuilt from the current query info each time, so it reflects the filters
        // at call time.
        JsValue jsQuery = mJSInsightsRuntimeStep.getQueryInfo().get("queryWithFilters");
        return new JSRuntimeQuery(jsQuery.asJsonNode());
    }

    /**
     * Returns the sorted column name and sort direction for the query
     *
     * @return SortInfo
     */
    @Override
    public SortInfo getSortedByColumnInfo() {
        JSRuntimeQuery query = getQuery();
        // columns exist in pig
        if(!query.getQueryColumns().isMissingNode()) {
            // Once columns exist, the top-level order list is never consulted, even if this path
            // finds no rule.
            return getSortedByColumnInfoCF1WithMeasures(query);
        }
        // otherwise CF1 grouped
        JsonNode sortedBy = query.getOrder();

        if (sortedBy.isEmpty()) {
            return SortInfo.EMPTY;
        }

        // Only the first rule that is an array is used; other entries are skipped.
        for (JsonNode rule : sortedBy) {
            if (rule.isArray()) {
                JsonNode column = rule.path(0);
                // A missing ascending flag reads as false, so the sort is taken as descending.
                JsonNode ascending = rule.path(1).path(ASCENDING);

                if (column.isArray()) {
                    List<String> columnNames = new ArrayList<>();
                    column.forEach(c -> {
                        columnNames.add(c.asText());
                    });
                    // Several columns become one name, e.g. ["a","b"] gives "a~~~b".
                    return new SortInfo(String.join("~~~", columnNames), ascending.asBoolean());
                }

                return new SortInfo(column.asText(), ascending.asBoolean());
            }
        }

        return SortInfo.EMPTY;
    }

    @Override
    public boolean isCF2Query() {
        return false;
    }

    private SortInfo getSortedByColumnInfoCF1WithMeasures(JSRuntimeQuery query) {
        JsonNode queryColumns = query.getQueryColumns();
        JsonNode cfQueryColumns = query.getQueryMeasures();
        // Columns and measures are paired by index, so both must be arrays.
        if (!queryColumns.isArray() || !cfQueryColumns.isArray()) {
            return SortInfo.EMPTY;
        }
        // column and cfQueryColumn in pairs
        for (int i = 0, len = queryColumns.size(); i < len; i++) {
            JsonNode column = queryColumns.path(i);
            JsonNode cfQueryColumn = cfQueryColumns.path(i);

            JsonNode columnQuery = column.path(QUERY);
            JsonNode query2nd = columnQuery.path("order");
            // exist query.order
            if (query2nd != MissingNode.getInstance()) {
                int len2nd = query2nd.size();
                for (int j = 0; j < len2nd; j++) {
                    JsonNode rule = query2nd.path(j);
                    // exist order item
                    if (rule.size() > 0) {
                        // The direction comes from the rule's last element, e.g. ["x",
                        // {"ascending":true}] reads index 1 and gives true.
                        boolean ascending = rule.path(rule.size() - 1).path(ASCENDING).asBoolean();
                        // A missing measure entry yields an empty name, which is skipped so later
                        // rules and columns are still tried.
                        String name = cfQueryColumn.path(cfQueryColumn.size() - 1).asText();
                        if (!name.isEmpty()) {
                            return new SortInfo(name, ascending);
                        }
                    }
                }
            }
        }
        return SortInfo.EMPTY;
    }
}
