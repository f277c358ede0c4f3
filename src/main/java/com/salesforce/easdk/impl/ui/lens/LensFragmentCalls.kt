package com.salesforce.easdk.impl.ui.lens

import android.content.Context
import app.analytics.LensSummary
import app.lens.actions.ExplorerPresenter
import app.lens.sheet.LensSheetController

// The forms LensFragment calls, handed on to the members that do the work under other names.

/** The context of the fragment the controller belongs to. */
internal fun LensSheetController.getHostContext(): Context = fragment!!.requireContext()

internal val ExplorerPresenter.launchBundle get() = options

internal var ExplorerPresenter.isSelectionPending: Boolean
    get() = selectionPending
    set(value) {
        selectionPending = value
    }

/** Sends the summary (once). */
internal fun LensSummary.report() = send()

internal fun LensSummary.addAttribute(name: String, value: String) = updateAttribute(name, value)
