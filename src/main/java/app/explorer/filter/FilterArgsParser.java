/*
 * Splits a raw argument list into a selection, a range list and a FilterOperator. Missing or null
 * entries default to an empty string or an empty list, so a short list such as [] still parses.
 */
package app.explorer.filter;

import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.FilterOperator;

import app.collection.ui.CollectionUtils;

import java.util.List;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;

public final class FilterArgsParser {
    public static final Triple parseArgs(List args) {
        Object select = "";
        Object selectOrNull = CollectionsKt.getOrNull(args, 0);
        if (selectOrNull != null) {
            select = selectOrNull;
        }
        Object rangeOrNull = CollectionsKt.getOrNull(args, 1);
        List rangeAsList = CollectionUtils.asListOrEmpty(rangeOrNull);
        String operator = CollectionUtils.asStringOrEmpty(CollectionsKt.getOrNull(args, 2));
        // The operator code is taken as a string, with "" when absent, before fromCode resolves
        // it.
        return new Triple(select, rangeAsList, FilterOperator.Companion.fromCode(operator));
    }
}
