/*
 * Routes the user from a selected record to the record-id picker, or lets them pick a column
 * first. When a "column" argument is present, it forwards that column, its value and title at
 * once. Otherwise the columns come from RecordActionManager: a single column navigates straight on
 * with the selected row's value. Several columns fill the toolbar with one tappable label/value
 * item per column, and ColumnPickerClickListener handles each click.
 */
package com.salesforce.easdk.impl.ui.recordaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.salesforce.easdk.R
import app.ui.binding.CompatBinding as TcrmFragmentRecordColumnPickerBinding
import androidx.databinding.DataBindingUtil
import app.ui.binding.TextPairBinding as TcrmToolbarItemTextBinding
import com.salesforce.easdk.impl.data.recordaction.RecordActionManager
import app.scripting.ViewBindingProperty
import app.nav.ActionToIdPickerDirections
import app.nav.ColumnPickerClickListener

/**
 * RecordColumnPickerFragment lists all the columns for which there is a value in the selected record
 * and available actions will be resolved when user select item.
 *
 * If there's only one column, it navigates directly to [RecordIdPickerFragment].
 */
internal class RecordColumnPickerFragment : Fragment(R.layout.tcrm_fragment_record_column_picker) {

    private val binding: TcrmFragmentRecordColumnPickerBinding by ViewBindingProperty()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // A "column" argument skips the listing entirely; a missing "action" is passed on as a
        // null dialog title.
        val action = arguments?.getString("column")
        if (action != null) {
            val value = arguments?.getString("value") ?: ""
            val dialogTitle = arguments?.getString("action")
            val direction = ActionToIdPickerDirections(action, value, dialogTitle)
            findNavController().navigate(direction)
            // Returning here keeps the column lookup below from running once navigation has been
            // requested.
            return
        }

        val linkActionColumns = RecordActionManager.recordActionColumns
        when (linkActionColumns.size) {
            // At least one action column must exist before this screen opens; an empty list ends
            // in IllegalStateException.
            0 -> throw IllegalStateException(
                "Should not open RecordColumnPickerFragment when linkActionColumns is empty"
            )
            1 -> {
                val actionColumn = linkActionColumns[0].name
                val recordData = RecordActionManager.getSelectedRow()
                // Jackson's path() never returns null, so the fallback only applies when no row is
                // selected.
                val value = recordData?.path(actionColumn)?.asText() ?: ""
                val dialogTitle: String? = null
                val direction = ActionToIdPickerDirections(
                    actionColumn,
                    value,
                    dialogTitle
                )
                findNavController().navigate(direction)
            }
            else -> {
                val inflater = LayoutInflater.from(binding.toolbar.context)
                binding.toolbar.apply {
                    // The toolbar is emptied first so it ends up holding only the column items
                    // added below, in the order of the action columns.
                    removeAllViews()
                    for (col in linkActionColumns) {
                        val actionColumn = col.name
                        val recordData = RecordActionManager.getSelectedRow()
                        // A column is skipped when the selected row lacks it or holds JSON null:
                        // with columns A and B and a row {A: "x", B: null}, only A gets an item.
                        val value = recordData?.get(actionColumn)?.takeUnless { it.isNull }?.asText() ?: continue
                        val title = RecordActionManager.getColumnLabel(actionColumn)

                        DataBindingUtil.inflate<TcrmToolbarItemTextBinding>(inflater, R.layout.tcrm_record_column_item, this, true).apply {
                            firstText = title
                            secondText = value
                            root.setOnClickListener(
                                ColumnPickerClickListener(
                                    this@RecordColumnPickerFragment,
                                    actionColumn,
                                    value
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}

// The item's two texts: the column's label and the record's value in it.
private var TcrmToolbarItemTextBinding.firstText: String?
    get() = mFirstText
    set(value) { mFirstText = value; invalidateAll() }
/**
 * Either setter invalidates all binding expressions, so the new text appears on the next rebind.
 */
private var TcrmToolbarItemTextBinding.secondText: String?
    get() = mSecondText
    set(value) { mSecondText = value; invalidateAll() }
