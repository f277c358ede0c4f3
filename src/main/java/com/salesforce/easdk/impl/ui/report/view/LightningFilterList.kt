/*
 * Draws the Lightning report filter list as one column: the date range label, one row per filter,
 * then a row of action buttons. Every callback gets only a filter's position in filterGroups, so
 * the caller maps that index back to its own list, which must stay in the order it was passed in.
 */
package com.salesforce.easdk.impl.ui.report.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.filter.ReportFilterItem
import com.salesforce.easdk.R

/**
 * The Lightning report filter list: the date range, one row per filter (tapped to select it, with
 * a clear button when editable), then add (below [maxFilterCount]), clear all and apply.
 */
@Composable
internal fun LightningFilterList(
    filterGroups: List<ReportFilterItem>,
    dateRangeLabel: String,
    maxFilterCount: Int,
    onToggle: (Int) -> Unit,
    onRemove: (Int) -> Unit,
    onAdd: () -> Unit,
    onClearAll: () -> Unit,
    onApply: () -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        Text(dateRangeLabel, Modifier.padding(16.dp))
        // The index comes from filterGroups' order; tapping a row outside its clear button calls
        // onToggle with that index.
        filterGroups.forEachIndexed { index, filter ->
            Row(Modifier.fillMaxWidth().clickable { onToggle(index) }.padding(horizontal = 16.dp)) {
                Text("${filter.filterName} ${filter.filterOperatorPredicate}", Modifier.weight(1f).padding(vertical = 12.dp))
                // A filter that isn't editable gets no clear button, so onRemove fires only for
                // editable filters.
                if (filter.isEditable) TextButton(onClick = { onRemove(index) }) { Text(stringResource(R.string.explorer_filter_clear)) }
            }
        }
        Row(Modifier.fillMaxWidth()) {
            // With maxFilterCount 20, the add button shows for 0 to 19 filters and goes away at
            // 20; an empty list still shows it whenever the limit is positive.
            if (filterGroups.size < maxFilterCount) TextButton(onClick = onAdd) { Text(stringResource(R.string.add_filter_button)) }
            TextButton(onClick = onClearAll) { Text(stringResource(R.string.explorer_filter_clear)) }
            TextButton(onClick = onApply) { Text(stringResource(R.string.date_filter_apply)) }
        }
    }
}
