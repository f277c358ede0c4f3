package com.salesforce.easdk.impl.ui.recordaction

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.salesforce.easdk.R
import app.ui.binding.ListBinding as TcrmFragmentRecordActionPickerBinding
import com.salesforce.easdk.impl.data.recordaction.RecordActionManager
import app.scripting.ViewBindingProperty
import recordmodel.RecordActionViewModel
import app.nav.LinkHandlerFragment
import app.nav.RecordActionPickerArgs
import app.nav.PARAM_EVENT
import app.nav.PARAM_LIST
import app.nav.PickerCallback
import com.fasterxml.jackson.databind.JsonNode
import com.salesforce.easdk.impl.data.recordaction.RecordAction
import event.Event

internal class RecordActionPickerFragment : LinkHandlerFragment(R.layout.tcrm_fragment_record_action_picker) {

    internal val args by navArgs<RecordActionPickerArgs>()
    internal val binding: TcrmFragmentRecordActionPickerBinding by ViewBindingProperty()
    /**
     * The factory producer returns this fragment's own default factory, so the view model is
     * scoped to this fragment.
     */
    private val viewModel: RecordActionViewModel by viewModels(
        factoryProducer = { defaultViewModelProviderFactory }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val actionColumn = args.columnName
        binding.titleView.setText(RecordActionManager.getColumnLabel(actionColumn))
        binding.emptyView.setText(args.recordId)

        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed and
        // are registered again each time the view is recreated.
        with(viewModel) {
            columnActionsLiveData.observe(viewLifecycleOwner) { handleColumnActions(it) }
            selectedRowLiveData.observe(viewLifecycleOwner) { handleSelectedRow(it) }
            errorLiveData.observe(viewLifecycleOwner) { showError(it) }
        }
    }

    /** The column's actions: a matching default action runs at once, otherwise the list shows. */
    fun handleColumnActions(actions: List<RecordAction>) = PickerCallback(this, PARAM_LIST).invoke(actions)

    /** The picked row's value in the action column, when it holds one, names the record. */
    fun handleSelectedRow(row: JsonNode?) {
        val value = row?.path(args.columnName) ?: return
        if (!value.isMissingNode && !value.isNull) binding.emptyView.text = value.asText()
    }

    /** The actions could not be read: the error is shown and the picker closes. */
    fun showError(event: Event<Throwable>) = PickerCallback(this, PARAM_EVENT).invoke(event)
}
