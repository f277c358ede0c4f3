package app.explorer.filter

import app.bridge2.AppUtils
import app.scripting.JsonMapper
import com.fasterxml.jackson.databind.JsonNode
import com.salesforce.easdk.impl.bridge.runtime.runtime2.CF2StepAdapter
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeQuery
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.FilterOperator
import com.salesforce.easdk.impl.ui.data.WaveValue
import com.salesforce.easdk.impl.ui.widgets.list.ListSelectorView

/** A query part as a list of plain values (lists, maps, strings, numbers); a missing part is empty. */
@Suppress("UNCHECKED_CAST", "UnusedReceiverParameter")
internal fun AppUtils.toList(node: JsonNode): List<Any> =
    if (node.isArray) JsonMapper.mapper.convertValue(node, List::class.java) as List<Any> else emptyList()

/** A filter's name, values and operator, as FilterArgsParser reads them. */
internal fun parseArgs(args: Any): Triple<Any, Any?, FilterOperator?> {
    val parsed = FilterArgsParser.parseArgs(args as List<*>)
    return Triple(parsed.first as Any, parsed.second, parsed.third as FilterOperator?)
}

/** The CF2 step's query, under the getter name the filter panel reads it by. */
internal fun CF2StepAdapter.getQuery() = query

/** The CF1 query's filters. */
internal val JSRuntimeQuery.filters: JsonNode
    get() = json.path("filters")

/** The CF1 query's filters on aggregated values. */
internal val JSRuntimeQuery.aggregateFilters: JsonNode
    get() = json.path("aggregateFilters")

/** Shows [values] in the list, as updateValues does. */
internal fun ListSelectorView.update(values: List<WaveValue>) = updateValues(values)

/** The panel's flipper. */
@Suppress("UNCHECKED_CAST")
internal val FilterSelectorView.flipper: Lazy<FlipperController>
    get() = lazyRoot as Lazy<FlipperController>

/** Whether the widget type is a table, as the filter panel asks it. */
internal fun app.widget.WidgetType2.isTable() = isTable

/** The main dataset's XMD, under the getter name the filter builder reads it by. */
internal fun com.salesforce.easdk.impl.ui.data.MetadataBundle.getDatasetXMD() = datasetXMD

/** The runtime's explorer object, which the engine holds once a lens is loaded. */
internal val com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsExplorerRuntimeEngine.explorer
    get() = getExplorer()!!

/** The elements [predicate] (an ExplorerMapper kind that answers true or false) keeps. */
internal fun <T> Sequence<T>.filter(predicate: explorer.ui.ExplorerMapper): Sequence<T> =
    filter { predicate(it) as Boolean }

/** The elements [predicate] (an ExplorerMapper kind that answers true or false) drops. */
internal fun <T> Sequence<T>.filterNot(predicate: explorer.ui.ExplorerMapper): Sequence<T> =
    filterNot { predicate(it) as Boolean }

/** Takes the field's typed value now, as its losing focus does (the measure filter's apply asks for it). */
internal fun ui.input.DecimalInputLayout.onFocusLost() = takeValue()
