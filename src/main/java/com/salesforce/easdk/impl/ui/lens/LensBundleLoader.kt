package com.salesforce.easdk.impl.ui.lens

import android.database.Cursor
import android.database.CursorWrapper
import android.net.Uri
import android.os.Bundle
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import app.lens.actions.ExplorerPresenter
import app.scripting.JsonMapper
import com.fasterxml.jackson.databind.JsonNode
import com.salesforce.easdk.impl.analytic.perf.PerfLogger
import com.salesforce.easdk.impl.data.DataSet
import com.salesforce.easdk.impl.data.Lens
import com.salesforce.easdk.impl.data.Xmd
import com.salesforce.easdk.impl.ui.data.MetadataBundle
import dataprovider.FreeformSwitchMap as ResultCursor

/**
 * The saved lens's loader (id 15, started by LensFragment for a launch from the lens list): reads
 * LensProvider's lensBundle/<lensId> and hands the bundle to the explorer controller, which builds
 * the explorer from it. The bundle holds the lens ("lens") and the datasets and Xmds it reads
 * ("datasets", "xmds" by dataset id), as a dashboard bundle does.
 */
class LensBundleLoader(val presenter: ExplorerPresenter) : LoaderManager.LoaderCallbacks<Cursor> {
    val perfLogger: PerfLogger
        get() = presenter.perfLogger

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val context = presenter.context
        val uri = Uri.parse("content://${context.packageName.orEmpty()}.LensProvider")
            .buildUpon()
            .appendPath("lensBundle")
            .appendPath(presenter.options.primaryId.orEmpty())
            .build()
        return CursorLoader(context, uri, null, null, null, null)
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        val fragment = presenter.fragment
        if (fragment.isVisible) {
            // Android's resolver wraps the provider's cursor; Robolectric's hands it on as it is.
            val resultCursor = ((data as? CursorWrapper)?.wrappedCursor ?: data) as? ResultCursor
            val bundle = resultCursor?.takeIf { it.moveToPosition(0) }?.items?.firstOrNull() as? JsonNode
            perfLogger.endApiCall("lenses/bundle")
            when {
                resultCursor != null && resultCursor.resultBundle.getBoolean("wasError") ->
                    presenter.showError(resultCursor.resultBundle.getString("errorCode"))
                bundle == null -> {
                    perfLogger.onAllApiFinished()
                    presenter.showError(null)
                }
                else -> {
                    perfLogger.onAllApiFinished()
                    val mapper = JsonMapper.mapper
                    presenter.lens = mapper.treeToValue(bundle.path("lens"), Lens::class.java)
                    val dataSets = bundle.path("datasets").map { mapper.treeToValue(it, DataSet::class.java) }
                    val xmds = bundle.path("xmds").fields().asSequence()
                        .associate { (id, xmd) -> id to mapper.treeToValue(xmd, Xmd::class.java) }
                    val controller = presenter.explorerController
                    controller.metadataBundle = MetadataBundle(dataSets, xmds)
                    controller.lensJsonString = bundle.toString()
                    controller.loadLens(perfLogger)
                    // A saved lens has an id to build its share link from: Share shows.
                    presenter.selectionPending = true
                }
            }
        }
        fragment.loaderManager.destroyLoader(loader.id)
    }

    /** The bundle is kept in the controller rather than as the cursor, so a reset frees nothing. */
    override fun onLoaderReset(loader: Loader<Cursor>) {}
}
