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
}
