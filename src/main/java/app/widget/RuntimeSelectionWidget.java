/*
 * Keeps the selection state of a dashboard widget fed by the JavaScript runtime, in atomic
 * references and volatile fields that several methods read and write. setDefinition refreshes the
 * title, measure, compact flag and display template from each new definition.
 * fetchDimensionColumns records the result's dimension column names and gets the list of values
 * from work run on the runtime's root context. markSelected then matches a selection against that
 * list by those names, and notifySelection hands the selected values to the dashboard controller.
 * Selections set through setSelectedValues go to the runtime publisher's step connector instead.
 */
package app.widget;

import app.bridge2.AppUtils;
import app.dashboard3.DashboardController;
import app.dashboard3.WidgetHost;
import app.lens.actions.TaskRunnable;
import app.nav.CompositeLambda;
import app.scripting.EventFileLoader;
import app.scripting.JsValue;
import app.scripting.V8Runtime;
import app.scripting.V8Task;
import prioritycoroutine.AnchorView;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.salesforce.easdk.impl.bridge.runtime.RuntimeWidgetDefinition;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeColumn;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeColumnType;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeSelectionHelper;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeWidgetPublisher;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeResultMessage;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeSelectionMessage;
import com.salesforce.easdk.impl.ui.data.MetadataBundle;
import com.salesforce.easdk.impl.ui.data.WaveSelectedValues;
import com.salesforce.easdk.impl.ui.data.WaveValue;
import com.salesforce.j2v8inspector.extensions.V8ExtendedKt;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;
import kotlin.collections.CollectionsKt;

public abstract class RuntimeSelectionWidget extends BaseWidgetView {
    /**
     * Names of the current result's dimension columns, written by fetchDimensionColumns;
     * markSelected keeps only these keys when it compares object values.
     */
    public final AtomicReference<Set<String>> dimensionNames = new AtomicReference<>(Collections.emptySet());
    public final AtomicReference<JsonNode> displayTemplate = new AtomicReference<>(MissingNode.getInstance());
    public final AtomicReference<String> firstDimensionName = new AtomicReference<>();
    public boolean isCompact;
    public volatile boolean isDimensionsDirty = false;
    public final AtomicReference<List<WaveValue>> lastProcessedValues = new AtomicReference<>(Collections.emptyList());
    public final AtomicReference<String> measureField = new AtomicReference<>();
    public final AtomicReference<List<WaveValue>> pendingValues = new AtomicReference<>(new ArrayList<>());
    public final AtomicReference<String> title = new AtomicReference<>();
    public final AtomicReference<List<WaveValue>> markedValues = new AtomicReference<>(Collections.emptyList());
    public volatile WaveSelectedValues selected = WaveSelectedValues.EMPTY_SELECTED_VALUES;
    public volatile boolean updated = false;

    // Other names the callers use for the members above.
    public final JSRuntimeResultMessage getWidget() { return getResultMessage(); }
    public final JSRuntimeResultMessage getResults() { return getResultMessage(); }
    public final JSRuntimeResultMessage getRecords() { return getResultMessage(); }
    public final AtomicReference<String> getMeasureName() { return measureField; }
    public final boolean getMeasureFormat() { return isCompact; }
    public final AtomicReference<String> getKeyField() { return firstDimensionName; }
    public final AtomicReference<String> getDimensionColumn() { return firstDimensionName; }
    public final AtomicReference<String> getColumnLabel() { return title; }
    public final AtomicReference<List<WaveValue>> getAllValues() { return lastProcessedValues; }
    public final AtomicReference<List<WaveValue>> getSelectedWaveValues() { return markedValues; }
    public final AtomicReference<JsonNode> getQueryNode() { return displayTemplate; }
    /** The dimension values of the last result, as the tab widget names them. */
    public final AtomicReference<List<WaveValue>> dimensionValues = lastProcessedValues;
    /** What a subclass built from the last result; cleared when the definition or result changes. */
    public final AtomicReference<Object> cachedResult = new AtomicReference<>();

    /** The values or their selection changed: the widget's views are rebuilt from them. */
    public void onValuesUpdated() {
        reset();
    }

    /**
     * Final, so every call of update reaches whatever override of onValuesUpdated a subclass
     * supplies.
     */
    public final void update() {
        onValuesUpdated();
    }

    /**
     * Subclasses may override this hook; by default it reports only the values marked selected.
     */
    public void dispatchSelection(List<WaveValue> list) {
        notifySelection(list);
    }

    public RuntimeSelectionWidget(String str, RuntimeWidgetDefinition runtimeWidgetDefinition, MetadataBundle metadataBundle, WidgetHost widgetHost, WidgetType2 filterItemView) {
        super(str, runtimeWidgetDefinition, metadataBundle, widgetHost, filterItemView);
    }

    @Override
    public void setDefinition(RuntimeWidgetDefinition runtimeWidgetDefinition) {
        super.setDefinition(runtimeWidgetDefinition);
        // Each of the four fields is passed to the definition's getter with its present value and
        // replaced by what the getter returns, after the base class has taken the definition.
        AtomicReference<String> atomicReference = this.title;
        atomicReference.set(runtimeWidgetDefinition.getTitle(atomicReference.get()));
        AtomicReference<String> atomicReference2 = this.measureField;
        atomicReference2.set(runtimeWidgetDefinition.getMeasureField(atomicReference2.get()));
        this.isCompact = runtimeWidgetDefinition.isCompact(this.isCompact);
        AtomicReference<JsonNode> atomicReference3 = this.displayTemplate;
        atomicReference3.set(runtimeWidgetDefinition.getDisplayTemplate(atomicReference3.get()));
    }

    @Override
    public final void onSelection(JSRuntimeWidgetPublisher jSRuntimeWidgetPublisher, JSRuntimeSelectionMessage jSRuntimeSelectionMessage) {
        ArrayNode recordsAsNode = jSRuntimeSelectionMessage.getRecordsAsNode();
        // The records are read from the message here, but the work on them is done by the posted
        // task, not during this call.
        this.handler.post(new TaskRunnable(13, this, recordsAsNode));
    }

    public final List<WaveValue> fetchDimensionColumns() {
        // Columns come from the metadata of the current result message, so a new result needs a
        // new call here before markSelected can rely on the names.
        List columns = getResultMessage().getResultsMetadata().getColumns(JSInsightsRuntimeColumnType.DIMENSION, false);
        this.dimensionNames.set((Set<String>) columns.stream().map(new ColumnMapper(0)).collect(Collectors.toSet()));
        this.isDimensionsDirty = false;
        // With no dimension columns, firstDimensionName keeps the name from an earlier result.
        if (!columns.isEmpty()) {
            this.firstDimensionName.set(((JSInsightsRuntimeColumn) columns.get(0)).getName());
        }
        V8Runtime rootContext = JSRuntime.getRootContext();
        List<WaveValue> list = (List<WaveValue>) V8ExtendedKt.doWorkWithResult(rootContext.v8, AnchorView.NORMAL, new V8Task(rootContext, this, 3));
        // A null from the runtime work becomes an empty list, so callers never get null.
        return list == null ? CollectionsKt.emptyList() : list;
    }

    /**
     * For each entry of the selection, in order, takes the first list value that matches it, or
     * else a value built by the runtime. The value is flagged selected and added. An entry matched
     * twice adds the same WaveValue twice. A runtime result of null adds nothing, so the returned
     * list is never longer than the selection.
     */
    public final ArrayList<WaveValue> markSelected(List<WaveValue> list, WaveSelectedValues waveSelectedValues) {
        list.forEach(new WaveValueConsumer());
        // Only for results of more than 300 records, extra work with the selection and the list
        // runs on the root context before matching; what it returns is not used.
        if (getResultMessage().getRecordCount() > 300) {
            V8Runtime rootContext = JSRuntime.getRootContext();
            V8ExtendedKt.doWorkWithResult(rootContext.v8, AnchorView.NORMAL, new EventFileLoader(rootContext, waveSelectedValues, this, list, 4));
        }
        ArrayNode asArrayNode = waveSelectedValues.asArrayNode();
        int size = asArrayNode.size();
        int size2 = list.size();
        ArrayList<WaveValue> arrayList = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            JsonNode path = asArrayNode.path(i);
            // Unwrap a single-element array unless its element is an array itself
            if (path.isArray() && path.size() == 1) {
                // For example, ["West"] becomes "West", but [["West","East"]] stays as it is,
                // because its one element is an array.
                JsonNode first = path.path(0);
                if (!first.isArray()) {
                    path = first;
                }
            }
            JsonNode jsonNode = path;
            int i2 = 0;
            while (true) {
                if (i2 >= size2) {
                    // No local match: let the runtime build the value
                    CompositeLambda closure = new CompositeLambda(1, this, jsonNode);
                    V8Runtime rootContext = JSRuntime.getRootContext();
                    WaveValue waveValue = (WaveValue) V8ExtendedKt.doWorkWithResult(rootContext.v8, AnchorView.NORMAL, new V8Task(rootContext, closure, 4));
                    if (waveValue != null) {
                        waveValue.setSelected(true);
                        arrayList.add(waveValue);
                    }
                } else {
                    WaveValue waveValue2 = list.get(i2);
                    // retain changes an ObjectNode in place, so both sides are deep-copied first;
                    // this leaves the selection and the list's values unchanged. For example, with
                    // dimension names {Region}, {"Region":"West","sum":5} and
                    // {"Region":"West","sum":9} both reduce to {"Region":"West"} and match.
                    JsonNode jsonNode2 = jsonNode instanceof ObjectNode
                            ? ((ObjectNode) jsonNode.deepCopy()).retain(this.dimensionNames.get())
                            : jsonNode;
                    JsonNode value = waveValue2.getValue();
                    if (value instanceof ObjectNode) {
                        value = ((ObjectNode) value.deepCopy()).retain(this.dimensionNames.get());
                    }
                    // Values that are not objects are compared whole, so the text "West" matches
                    // only the text "West", and an object never equals a non-object.
                    if (!jsonNode2.equals(value)) {
                        i2++;
                        continue;
                    }
                    // The flag is set on the caller's own list element, so the passed list
                    // reflects the match as well.
                    waveValue2.setSelected(true);
                    arrayList.add(waveValue2);
                }
                // Reached after a match or after the runtime fallback, this ends the search for
                // the current entry.
                break;
            }
        }
        return arrayList;
    }

    public final void notifySelection(List<WaveValue> list) {
        ArrayList<WaveValue> arrayList = new ArrayList<>();
        // Values are kept in list order; an empty result is still sent to the controller as an
        // empty selection.
        for (WaveValue next : list) {
            if (next.isSelected()) {
                arrayList.add(next);
            }
        }
        WidgetHost dashboardHost = this.dashboardHost;
        if (dashboardHost != null) {
            ((DashboardController) dashboardHost).selectWidgetValue(this.widgetKey, new WaveSelectedValues(arrayList), getSelectedValue());
        }
    }

    @Override
    public final void setSelectedValues(WaveSelectedValues waveSelectedValues) {
        // The selection is turned into the runtime engine's string form, parsed as a JSON list and
        // wrapped in a cached selector. Nothing is sent if no publisher is set, and this path
        // leaves markedValues and selected untouched.
        JsValue createCachedSelector = JSRuntimeSelectionHelper.createCachedSelector(AppUtils.parseJsonList(waveSelectedValues.getStringForRuntimeEngine()));
        JSRuntimeWidgetPublisher jSRuntimeWidgetPublisher = this.publisher;
        if (jSRuntimeWidgetPublisher != null) {
            jSRuntimeWidgetPublisher.getStepConnector().invokeSelection(createCachedSelector);
        }
    }
}
