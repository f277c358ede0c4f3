package com.salesforce.easdk.impl.ui.data

import android.util.SparseBooleanArray
import com.bumptech.glide.d_2
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.TextNode
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeColumn
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.FilterOperator
import com.salesforce.easdk.impl.data.resolveDateFieldName
import kotlin.jvm.JvmStatic

internal object WaveSelectedValuesUtil {

    /**
     * Generate filters for selected rows on the dashboard
     *
     * @param valuesOfSelectedRecords Selected record values
     * @param groupings Original columns
     * @param isNewDateVersion Flag if date version is used
     * @return Filter object to be added to a DrillContext
     */
    @JvmStatic
    fun getFiltersForDrillContext(valuesOfSelectedRecords: ArrayNode, groupings: List<JSInsightsRuntimeColumn>, isNewDateVersion: Boolean): ArrayNode {
        // The order of these names must match the value order inside each selected record, because
        // values are paired with names by position.
        val fullColumnNames: List<String> = if (isNewDateVersion) {
            groupings.flatMap{
                if (it.isCompound) {
                    // Compound names split on "~~~" so that each part lines up with its own value
                    // position, matching how getRecordValues flattens a record.
                    it.name.split("~~~")
                } else {
                    listOf(it.name)
                }
            }
        } else {
            groupings.map { it.name }
        }

        // Pair each value with the column name at the same position; values without a column are dropped
        val groupedValues = valuesOfSelectedRecords.flatMap { values ->
            values.mapIndexedNotNull { valueIndex, value ->
                fullColumnNames.getOrNull(valueIndex)?.let { Pair(it, value) }
            }
        }.groupBy({
            // Keys keep the order in which columns are first seen, and each column's values keep
            // record order.
            it.first
        }, {
            it.second
        })

        val drillFilters = d_2.z(emptyList())

        groupedValues.entries.forEach { (field, values) ->
            val filterValues = d_2.z(emptyList())

            if (isNewDateVersion) {
                // A null result keeps the plain field name; otherwise the first two resolved names
                // go in as a pair.
                when (val dateFieldNames = resolveDateFieldName(field)) {
                    null ->  filterValues.add(TextNode(field))
                    else -> {
                        filterValues.add(d_2.z(listOf<JsonNode>(
                                TextNode(dateFieldNames[0]),
                                TextNode(dateFieldNames[1])
                        )))
                    }
                }
            } else {
                filterValues.add(TextNode(field))
            }
            // Each filter is built in the fixed order field, values, then the IN operator.
            filterValues.add(d_2.z(values))
            filterValues.add(TextNode(FilterOperator.IN.code))
            drillFilters.add(filterValues)
        }
        return drillFilters
    }

    /**
     * Generate filters for selected rows on the dashboard (CF2)
     *
     * @param valuesOfSelectedRecords Selected record values
     * @param groupings Original columns
     * @param isNewDateVersion Flag if date version is used
     * @return Filter object to be added to a DrillContext
     */
    @JvmStatic
    fun getFiltersForDrillContextCF2(valuesOfSelectedRecords: ArrayNode, groupings: List<JSInsightsRuntimeColumn>, isNewDateVersion: Boolean): ArrayNode {
        // With no groupings, the result is empty and no filter is built.
        if (groupings.isEmpty()){
            return d_2.z(emptyList())
        }

        val fullColumnNames: List<String> = if (isNewDateVersion) {
            groupings.flatMap{
                // Every name is split here, whether compound or not; a name without "~~~" stays as
                // one entry.
                it.name.split("~~~")
            }
        } else {
            groupings.map { it.name }
        }

        // This builds one filter that holds all column names together, and each selected record's
        // value array is matched as a whole.
        return d_2.z(listOf<JsonNode>(
            d_2.z(listOf<JsonNode>(
                d_2.z(fullColumnNames.map{ TextNode(it)}),
                valuesOfSelectedRecords,
                TextNode(FilterOperator.IN.code)
            ))
        ))
    }

    /**
     * Get the grouping values of all records
     *
     * @param records The record values
     * @param groupings Original groupings (facets)
     * @param isNewDateVersion Flag if compound date columns should be split into their parts
     * @return Records in a flattened format
     */
    @JvmStatic
    fun getMultipleRecordValues(records: ArrayNode, groupings: List<JSInsightsRuntimeColumn>, isNewDateVersion: Boolean): ArrayNode {
        val allSelectedValues = d_2.z(emptyList())
        records.forEach {
            val singleRecordValues = getRecordValues(it, groupings, isNewDateVersion)
            allSelectedValues.add(singleRecordValues)
        }
        return allSelectedValues
    }

    /**
     * Map original selected JSON object to a flattened ArrayNode containing only the values for the selected columns
     *
     * @param record The selected data record. A map of column name to value
     * @param groupings The current groupings. For table, this should be the facets, but can be anything
     * @param isNewDateVersion Flag if compound date columns should be split into their parts
     * @return ArrayNode with selected values
     */
    private fun getRecordValues(record: JsonNode, groupings: List<JSInsightsRuntimeColumn>, isNewDateVersion: Boolean): JsonNode {
        val recordValues = d_2.z(emptyList())
        if (groupings.isEmpty()) {
            // With no groupings, every field of the record is kept in the record's own field
            // order.
            record.fields().forEach { recordValues.add(it.value) }
        } else {
            groupings.asSequence()
                .flatMap {
                    if (isNewDateVersion && it.isCompound) {
                        it.name.split("~~~").asSequence()
                    } else {
                        sequenceOf(it.name)
                    }
                }
                .mapNotNull { groupName -> record.get(groupName) }
                .forEach { recordValues.add(it) }
        }
        return recordValues
    }

    /**
     * Creates a [SparseBooleanArray] containing the indices of records are selected
     */
    @JvmStatic
    fun getSelectedIndicesArray(records: ArrayNode, selectedValues: ArrayNode, groupings: List<JSInsightsRuntimeColumn>, isNewDateVersion: Boolean): SparseBooleanArray {
        val indices = getSelectedIndices(records, selectedValues, groupings, isNewDateVersion)
        return SparseBooleanArray(indices.size).apply {
            for (index in indices) {
                put(index, true)
            }
        }
    }

    /**
     * Creates a set of indices of the selected records
     *
     * Returns the indices of the elements in `records` that are contained in `selectedValues`
     */
    fun getSelectedIndices(records: ArrayNode, selectedValues: ArrayNode, groupings: List<JSInsightsRuntimeColumn>, isNewDateVersion: Boolean): Set<Int> {

        // An empty selection returns at once without flattening the records.
        if (selectedValues.size() == 0) {
            return setOf()
        }

        return getMultipleRecordValues(records, groupings, isNewDateVersion)
            .foldIndexed(mutableSetOf()) { index, set: MutableSet<Int>, value: JsonNode ->
                if (selectedValues.any { it == value }) {
                    set.add(index)
                }
                set
            }
    }

    /**
     * Creates a [JsonNode] array for a set of indices
     *
     * For the given records it returns an array containing only the records whose indices are contained in the selection
     */
    fun getSelectedRows(records: ArrayNode, selectedIndices: Set<Int>): ArrayNode {
        // Indices that fall outside the records are ignored.
        val selectedRows = records.filterIndexed { index, value -> selectedIndices.contains(index) }
        return d_2.z(selectedRows)
    }

    /** The value of the grouping [groupName] in [record], or null when the record has none. */
    @JvmStatic
    fun getGroupValue(record: JsonNode, groupName: String): JsonNode? = record.get(groupName)
}
