package explorer.ui

import app.lens.actions.ExplorerPresenter
import app.ui.binding.AbstractCoordinatorBinding
import app.ui.binding.TrayBindingBase

// The forms the explorer's listeners reach the lens screen's views in.

/** The fragment that holds the lens screen's binding. */
internal val ExplorerPresenter.bindingHolder get() = fragment

/** The explorer tray, and in it the chart builder whose flipper opens a section's column picker. */
internal val AbstractCoordinatorBinding.explorerContent get() = trayInclude
internal val TrayBindingBase.flipperHolder get() = actionInclude
