package com.salesforce.easdk.impl.ui.lens.save.view

import app.lens.actions.ExplorerPresenter
import app.lens.actions.LensHost
import app.picker.PickerViewModel
import androidx.lifecycle.LiveData
import com.salesforce.easdk.impl.data.home.HomeFolder
import com.salesforce.easdk.impl.data.Lens
import com.salesforce.easdk.impl.ui.lens.LensFragment

// The save-lens-as screen's names for what it reads of its model and of the lens screen that opened it.

/** The explorer of the lens screen that opened this one. */
internal val LensHost.presenter: ExplorerPresenter? get() = (this as? LensFragment)?.presenter

/** The lens being explored, whose label and description the new lens starts from. */
internal val ExplorerPresenter.dashboard: Lens? get() = lens

/** The folder chosen for the lens (the model's selected folder, read as a property here). */
internal val PickerViewModel.selectedFolder: LiveData<HomeFolder?> get() = getSelectedFolder()
