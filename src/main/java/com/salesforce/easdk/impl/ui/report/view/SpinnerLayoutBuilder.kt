package com.salesforce.easdk.impl.ui.report.view

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import app.filter.FilterOption
import app.widget.list.SelectionListener
import com.salesforce.easdk.impl.ui.data.WaveValue

/**
 * Fills a dimension filter screen's spinner with the query result's values (else the dimension's
 * own) by label, the first selected one chosen; a value the user picks goes to the listener (the
 * picked one alone when several may be selected, as updateItems).
 */
internal class SpinnerLayoutBuilder {
    private var title: String? = null
    private var options: List<FilterOption> = emptyList()
    private var listener: SelectionListener? = null
    private var selected: List<String> = emptyList()

    fun withTitle(title: String?) = apply { this.title = title }

    fun withQueryResult(result: DimensionQueryResult) = apply {
        result.runtime2InsightsDatasetResult?.jsGridStats?.columns?.let { options = it }
    }

    fun withOriginalValues(values: List<FilterOption>) = apply { if (options.isEmpty()) options = values }

    fun withListener(listener: SelectionListener) = apply { this.listener = listener }

    fun withSelectedItems(items: List<String>?) = apply { selected = items.orEmpty() }

    fun build(context: Context, spinner: Spinner, multiSelect: Boolean) {
        val labels = options.map { it.label }
        spinner.prompt = title
        spinner.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, labels)
        spinner.setSelection(labels.indexOfFirst { it in selected }.coerceAtLeast(0))
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val value = WaveValue(labels[position], true)
                if (multiSelect) listener?.updateItems(position, listOf(value)) else listener?.onValueSelected(value)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }
}
