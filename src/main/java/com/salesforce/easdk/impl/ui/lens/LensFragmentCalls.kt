package com.salesforce.easdk.impl.ui.lens

import android.content.Context
import android.os.Bundle
import androidx.loader.app.LoaderManager
import app.analytics.LensSummary
import app.coroutine.ResourceLoaderHelper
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

/** The dataset loader's (ResourceLoaderHelper kind 1) presenter, as the fragment starts it. */
internal val ResourceLoaderHelper.presenter: Any? get() = tertiary

/** The dataset loader's perf logger, which times the API call it makes. */
internal val ResourceLoaderHelper.perfLogger: Any? get() = senary

/** The saved lens's bundle loader (id 15). */
internal val ExplorerPresenter.lensLoader: LensBundleLoader get() = LensBundleLoader(this)

/** Starts the loader of [id], or hands back the result of the one already started under it. */
internal fun <D> LoaderManager.b(id: Int, args: Bundle?, callbacks: LoaderManager.LoaderCallbacks<D>) =
    initLoader(id, args, callbacks)
