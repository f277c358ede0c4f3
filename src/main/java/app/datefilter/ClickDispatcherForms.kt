package app.datefilter

import android.view.ViewGroup
import app.tabs.TabWidget
import app.ui.binding.DashboardBinding2
import app.ui.binding.SearchBaseBinding

/** The collection editor's name field (second_input of tcrm_fragment_collection_editor). */
internal val SearchBaseBinding.nameInput
    get() = secondInput

/** The collection editor's description field (first_input of tcrm_fragment_collection_editor). */
internal val SearchBaseBinding.descriptionInput
    get() = firstInput

/** The tab widget's dashboard host: the dashboard's controller. */
internal val TabWidget.controller
    get() = host

/** The view the tabs' overflow menu is laid over: the dashboard screen's coordinator. */
internal val DashboardBinding2.overlayContainer: ViewGroup
    get() = coordinator

/** The asset tile row's tile view (DispatchLambda kind 4, the holder's lazy tile view). */
internal val app.ui.binding.AssetTileBinding.assetTileView
    get() = tileView

/** The explorer filter panel's flipper (its selector), under the name the search view's click reads it by. */
internal fun app.explorer.filter.FilterPanel.controller() = getSelector()

/** Shows the flipper's child [index] (0: the filter list), as the panel's own dismissSearch does. */
internal fun app.explorer.filter.FlipperController.setState(index: Int) = showChild(index)

/**
 * Switches the date picker between its calendar and text input, as a tap on its header toggle does
 * (ClickDispatcher kind 20): the served library keeps that click in a private lambda, so the
 * picker's own toggle button is clicked.
 */
internal fun com.google.android.material.datepicker.MaterialDatePicker<*>.s() {
    view?.findViewById<android.view.View>(com.google.android.material.R.id.mtrl_picker_header_toggle)?.performClick()
}
