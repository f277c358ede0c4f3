package app.ui.accessibility

import com.salesforce.easdk.impl.ui.dashboard.DashboardFragment

/**
 * Whether the dashboard's filter sheet is hidden, under the name SheetStateCallback sets it by: the
 * filter menu item shows while the sheet is hidden (onCreateOptionsMenu reads showFilterMenu).
 */
internal var DashboardFragment.sheetHidden: Boolean
    get() = showFilterMenu
    set(value) {
        showFilterMenu = value
    }
