package com.salesforce.easdk.impl.ui.recordaction

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.salesforce.easdk.R
import app.ui.binding.LoadingListBindingImpl as TcrmFragmentRecordIdPickerBinding
import com.salesforce.easdk.impl.data.recordaction.RecordActionManager
import app.decoration.GridSpacingDecoration
import app.scripting.ViewBindingProperty
import java.lang.ref.WeakReference
import app.nav.ActionToActionPickerDirections
import app.nav.LinkHandlerFragment
import app.nav.RecordIdPickerArgs
import app.nav.RowValuesCallback

/**
 * RecordIdPickerFragment loads all items matching the selected field
 * and get actions per ID when user choose a specific item.
 */
internal class RecordIdPickerFragment : LinkHandlerFragment(R.layout.tcrm_fragment_record_id_picker) {

    private val args by navArgs<RecordIdPickerArgs>()
    private val binding: TcrmFragmentRecordIdPickerBinding by ViewBindingProperty()
    @JvmName("bindingForm") fun getBinding() = binding
    /**
     * The callback is created once and held by this fragment. The manager only gets a weak
     * reference to it, so this field keeps it reachable until the result arrives.
     */
    private val rowValuesCallback = RowValuesCallback(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val selectionColumn = args.columnName
        binding.emptyText.setText(RecordActionManager.getColumnLabel(selectionColumn))

        binding.listView.addItemDecoration(GridSpacingDecoration(requireContext(), 1, 0, 0, false))

        RecordActionManager.getRowValuesForDimension(
            selectionColumn,
            args.fieldValue,
            WeakReference(rowValuesCallback)
        )
    }

    /**
     * Handles retrieving actions for the given fieldvalue in the given column by ID
     */
    fun handleRecordActions(result: Map<*, *>) {
        // Get available actions from query result
        val actionColumn = args.columnName
        // The actions are parsed once and used by every branch below.
        val parsedActions = RecordActionManager.parseRecordAction(
            actionColumn, result.entries.filter { it.value != null }.associate { it.key.toString() to it.value.toString() })

        // If this picker was launched from the default action, open the record link
        if (args.defaultAction == "openSfdcRecord") {
            // This check runs before supportRecordActions, so a launch from the default action
            // always opens the link, even when record actions exist.
            handleLink(parsedActions.linkAction)
            return
        }

        // If we have shared actions, show the action picker, otherwise open the record link
        if (parsedActions.supportRecordActions) {
            // The incoming defaultAction is forwarded unchanged to the action picker.
            findNavController().navigate(
                ActionToActionPickerDirections(
                    parsedActions.columnName,
                    parsedActions.recordId,
                    parsedActions.orgId,
                    parsedActions.linkAction,
                    args.defaultAction
                )
            )
        } else {
            handleLink(parsedActions.linkAction)
        }
    }

    companion object {
        /** The static form in which the row-values callbacks hand [fragment] the record's actions. */
        @JvmStatic
        fun handleRecordActions(fragment: RecordIdPickerFragment, result: Map<out Any?, Any?>) = fragment.handleRecordActions(result)
    }
}
