/*
 * A dialog for saving a lens under a name, a description and a folder, with the folder list in a
 * bottom sheet that can be shown or hidden. newInstance packs the lens id and starting folder into
 * arguments, which navArgs reads back. onViewCreated links the layout to PickerViewModel, which
 * holds the name, description and selected folder. Text fields write into the model, and observers
 * write back only on real changes. The starting folder and name are seeded only on a first
 * creation, so a recreated view keeps what the user entered. The save item sends the parent host's
 * lens JSON to the model.
 */
package com.salesforce.easdk.impl.ui.lens.save.view

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import dialog.BaseDialogFragment as ClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.data.AssetReference
import com.salesforce.easdk.impl.data.home.HomeFolder
import com.salesforce.easdk.impl.network.WaveClient
import app.ui.binding.FolderHeaderBinding as TcrmFragmentLensSaveAsBinding
import app.decoration.GridSpacingDecoration
import app.scripting.ViewBindingProperty
import drawables.getDrawableCompat
import kotlinx.coroutines.launch
import app.lens.actions.LensHost
import app.picker.PickerViewModel
import app.ralvevel.FolderAdapter
import androidx.paging.PagingData
import ralvevel.QueryListener
import sdk.bootstrap.AnalyticsSdk

class RalveVelFragment: ClickListener(R.layout.tcrm_fragment_lens_save_as) {
    companion object {
        @JvmStatic
        fun newInstance(workingLensId: String?, selectedFolder: AssetReference?): RalveVelFragment {
            // A folder whose id equals the signed-in user's id becomes the private folder, with a
            // localized title and a null namespace. Any other folder keeps its label and gets an
            // empty namespace. A null folder yields null.
            val homeFolder = selectedFolder?.run {
                if (id == WaveClient.getInstance().userId)
                    HomeFolder(assetId = id, title = AnalyticsSdk.getContext().getString(R.string.private_folder), namespace = null, isPrivateFolder = true)
                else
                    HomeFolder(assetId = id, title = label, namespace = "")
            }
            return RalveVelFragment().apply {
                // The builder's bundle becomes the arguments that the args delegate below reads
                // back.
                arguments = QueryListener.Builder(workingLensId, homeFolder).build().toBundle()
            }
        }
    }

    /**
     * The model is scoped to this fragment, so it outlives view recreation; that is what lets the
     * savedInstanceState checks skip reseeding.
     */
    internal val viewModel: PickerViewModel by viewModels(factoryProducer = { PickerViewModel.Factory })
    internal val binding: TcrmFragmentLensSaveAsBinding by ViewBindingProperty()
    private val folderPickerTag = "folderPickerTag"
    /**
     * A tap on a row only selects the folder. The selectedFolder observer then hides the sheet.
     */
    internal val folderAdapter = FolderAdapter { viewModel.selectFolder(it) }

    override fun onDestroyView() {
        (childFragmentManager.findFragmentByTag(folderPickerTag) as? DialogFragment)?.dismiss()
        super.onDestroyView()
    }

    /** Bottom Sheet Behavior used to open and close folder browser bar */
    internal var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    private val args: QueryListener by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Preselect the folder passed in the arguments before the bindings and observers are set
        // up; a recreated view keeps the folder the user picked.
        if (savedInstanceState == null) args.folder?.let { viewModel.selectFolder(it) }
        binding.run {
            viewModel = this@RalveVelFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
            searchInput.doAfterTextChanged { this@RalveVelFragment.viewModel.updateName(it.toString()) }
            filterInput.doAfterTextChanged { this@RalveVelFragment.viewModel.updateDescription(it.toString()) }
            // A null or empty lens id means a new lens, titled "save as". An existing id means the
            // save overwrites it.
            toolbar.title = getString(if (args.lensId.isNullOrEmpty()) R.string.tcrm_a11y_toolbar_save_lens_as else R.string.tcrm_a11y_toolbar_save_lens_overwrite)
            toolbar.navigationIcon = requireContext().getDrawableCompat(R.drawable.applib_ic_cross_24dp)
            toolbar.setNavigationOnClickListener { dismiss() }
            toolbar.inflateMenu(R.menu.tcrm_menu_save_as)
            toolbar.setOnMenuItemClickListener(this@RalveVelFragment::onMenuItemClicked)

            // The sheet must be hideable before it can be set to STATE_HIDDEN, so it starts
            // closed.
            bottomSheetBehavior = BottomSheetBehavior.from(rightBar)
            bottomSheetBehavior?.isHideable = true
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            /** Open and close of folder browser bar */
            leftBar.setOnClickListener {
                // Only a hidden sheet opens on a tap. Any other state, such as expanded or
                // mid-drag, closes it.
                if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                } else {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                }
            }
            recyclerList.addItemDecoration(GridSpacingDecoration(requireContext(), 1, 0, 0, false))
            recyclerList.adapter = folderAdapter
        }

        // Any selection, including the preselected folder delivered when observing starts, closes
        // the sheet.
        viewModel.selectedFolder.observe(viewLifecycleOwner) { bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN }
        viewModel.saved.observe(viewLifecycleOwner) { dismiss() }
        // Save is offered only with a name and a folder.
        viewModel.getCanSubmit().observe(viewLifecycleOwner) { binding.toolbar.menu.findItem(R.id.menu_save_as_save).isEnabled = it }
        // Each error message is shown as a short toast.
        viewModel.error.observe(viewLifecycleOwner) { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
        // Push model changes into the inputs only when the text really differs
        val editTextName = binding.searchInput
        // setText fires doAfterTextChanged, which calls updateName again. The distinct filter and
        // the text comparison stop that round trip and leave the user's typing untouched.
        viewModel.name.distinctUntilChanged().observe(viewLifecycleOwner) {
            if (editTextName.text.toString() != it) editTextName.setText(it)
        }
        val editTextDescription = binding.filterInput
        viewModel.description.distinctUntilChanged().observe(viewLifecycleOwner) {
            if (editTextDescription.text.toString() != it) editTextDescription.setText(it)
        }
        // The collection runs in the view's lifecycle scope, so it stops when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            //update folder browser
            viewModel.folders.collect { folderAdapter.submitList(it) }
        }
        if (savedInstanceState == null) {
            // With no LensHost parent, or no dashboard, the name and description start as empty
            // strings.
            val dashboard = (parentFragment as? LensHost)?.presenter?.dashboard
            viewModel.updateName(dashboard?.label.orEmpty())
            viewModel.updateDescription(dashboard?.description.orEmpty())
        }
    }

    /** Try and save the lens
     * @param item The item clicked in the toolbar
     */
    private fun onMenuItemClicked(item: MenuItem): Boolean {
        // Whatever item is clicked, a save is attempted. A null lens id makes a new lens, and the
        // lens JSON is null when no LensHost parent supplies it. Returning true marks the click
        // handled.
        viewModel.save(args.lensId, (parentFragment as? LensHost)?.presenter?.explorerController?.runtimeEngine?.lensJson)
        return true
    }

    /** Each page of folders replaces the list's previous one; the collector goes on at once. */
    @Suppress("UNCHECKED_CAST")
    private fun FolderAdapter.submitList(folders: Any?) =
        submitData(viewLifecycleOwner.lifecycle, folders as PagingData<HomeFolder>)
}
