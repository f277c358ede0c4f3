/*
 * Combines the Dismissible and RecordActionFetcher contracts with accessors for a list of runtime
 * columns, a raw JSON node and a runtime result message.
 */
package app.widget;

import com.fasterxml.jackson.databind.JsonNode;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeColumn;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeResultMessage;
import com.salesforce.easdk.impl.data.recordaction.RecordActionFetcher;

import java.util.List;

import app.selection.Dismissible;

public interface RecordSource extends Dismissible, RecordActionFetcher
{
    List<JSInsightsRuntimeColumn> getItems();

    JsonNode getJson();

    JSRuntimeResultMessage getRuntimeResult();
}
