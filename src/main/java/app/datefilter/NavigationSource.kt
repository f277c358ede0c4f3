package app.datefilter

import android.content.Context
import ui.nav.NavigationStateController

/** The context the navigation's drawer arrow is drawn in: the main activity's. */
internal val NavigationStateController.source: Context
    get() = activity

/** The range selector's starting values, under the name the dispatch reads them by. */
internal val ui.input.RangeSelectorDialogArgs.initValues
    get() = values

/** The record action picker's arguments. */
internal fun com.salesforce.easdk.impl.ui.recordaction.RecordActionPickerFragment.getPickerArgs() = args
