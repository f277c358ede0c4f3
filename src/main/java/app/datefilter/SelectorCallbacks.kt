package app.datefilter

import app.dashboard3.DashboardController

/** The custom-range entry's click action. */
typealias CustomCallback = () -> Any?

/** A duration entry's click action. */
typealias DurationCallback = () -> Any?

/** The dashboard controller's listener: the dashboard fragment it drives. */
internal val DashboardController.listener
    get() = fragment

/** A click on the dropdown's end icon: the field's dropdown is shown, or dismissed while it shows. */
internal fun app.textinput.SearchController.handleClick() {
    val view = autoCompleteView
    if (view.isPopupShowing) view.dismissDropDown() else view.showDropDown()
    wasPopupShowing = view.isPopupShowing
    updatePopupState(wasPopupShowing)
}
