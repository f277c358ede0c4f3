package com.salesforce.easdk.impl.ui.lens.save.view

import app.lens.actions.ExplorerPresenter
import app.lens.actions.LensHost
import com.salesforce.easdk.impl.data.Lens
import com.salesforce.easdk.impl.ui.lens.LensFragment

// The save-lens-as screen's names for what it reads of the lens screen that opened it.

/** The explorer of the lens screen that opened this one. */
internal val LensHost.presenter: ExplorerPresenter? get() = (this as? LensFragment)?.presenter

/** The lens being explored, whose label and description the new lens starts from. */
internal val ExplorerPresenter.dashboard: Lens? get() = lens
