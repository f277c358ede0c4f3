package com.salesforce.easdk.impl.data.recordaction;

import com.fasterxml.jackson.databind.JsonNode;

import app.scripting.Invocable;

/**
 * Asks the runtime for the values of one column in the selected rows, so that record actions can
 * offer the records behind a selection. The runtime answers through callback.
 */
public interface RecordActionFetcher
{
    void fetchRowValue(String fieldName, String fieldValue, JsonNode selectedRows, String stepName,
                       String selectedValue, Invocable callback);
}
