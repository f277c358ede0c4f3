package com.salesforce.easdk.impl.ui.lens.save.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProvider
import app.asset.ui.ErrorMessageContext
import app.lens.actions.ExplorerPresenter
import app.lens.actions.LensHost
import app.picker.AssetPickerViewModelFactory
import app.picker.PickerViewModel
import app.ralvevel.RalveVelCallback
import com.fasterxml.jackson.databind.ObjectMapper
import com.salesforce.easdk.impl.data.Lens
import com.salesforce.easdk.impl.data.home.HomeFolder
import com.salesforce.easdk.impl.ui.lens.LensFragment
import kotlinx.coroutines.flow.Flow
import sdk.bootstrap.AnalyticsSdk

/*
 * The save-lens-as screen's names for the picker model's state: the lens name is the model's
 * query, its description the name filter, the folders its recent folders. The submission's
 * outcome lands in the pending result: a Throwable when the save failed, anything else once the
 * lens is saved.
 */

internal val PickerViewModel.Companion.Factory: ViewModelProvider.Factory
    get() = AssetPickerViewModelFactory()

internal val PickerViewModel.name: LiveData<String?> get() = getSearchQuery()

internal val PickerViewModel.description: LiveData<String> get() = getNameFilter()

internal val PickerViewModel.selectedFolder: LiveData<HomeFolder?> get() = getSelectedFolder()

internal val PickerViewModel.folders: Flow<Any?> get() = getRecentAssets()

internal fun PickerViewModel.updateName(name: String) = updateSearchQuery(name)

internal fun PickerViewModel.updateDescription(description: String) = setNameFilter(description)

internal val PickerViewModel.saved: LiveData<Any?>
    get() = MediatorLiveData<Any?>().apply {
        addSource(getPendingResult()) { if (it !is Throwable) value = it }
    }

internal val PickerViewModel.error: LiveData<String>
    get() = MediatorLiveData<String>().apply {
        addSource(getPendingResult()) {
            if (it is Throwable) {
                value = ErrorMessageContext(AnalyticsSdk.getContext(), !AnalyticsSdk.isDebuggable).getErrorMessage(it)
            }
        }
    }

/**
 * Saves the lens under the name, description and folder chosen: a new lens when [lensId] is null
 * or empty, else over the lens of that id.
 */
internal fun PickerViewModel.save(lensId: String?) {
    val body = ObjectMapper().createObjectNode()
    body.put("label", getSearchQuery().value.orEmpty())
    body.put("description", getNameFilter().value.orEmpty())
    getSelectedFolder().value?.let { body.putObject("folder").put("id", it.assetId) }
    submitRequest(body.toString(), lensId?.takeIf { it.isNotEmpty() })
}

/**
 * The folder list's click callback is the screen's kind 0, which selects the folder (as the
 * screen's own lambda does) and closes the folder bar.
 */
@Suppress("UNUSED_PARAMETER")
internal fun RalveVelFragment.FolderAdapter(onSelectFolder: (HomeFolder) -> Unit) =
    app.ralvevel.FolderAdapter(RalveVelCallback(this, 0))

/** The explorer of the lens screen that opened this one. */
internal val LensHost.presenter: ExplorerPresenter? get() = (this as? LensFragment)?.presenter

/** The lens being explored, whose label and description the new lens starts from. */
internal val ExplorerPresenter.dashboard: Lens? get() = lens
