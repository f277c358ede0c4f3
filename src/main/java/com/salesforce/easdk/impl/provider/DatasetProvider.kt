package com.salesforce.easdk.impl.provider

import dataprovider.FreeformSwitchMap
import dataprovider.RecordStatsFormatter

import android.content.Context
import android.content.UriMatcher
import android.net.Uri
import android.support.v4.media.session.a_2

import com.salesforce.easdk.impl.network.ApiException
import com.salesforce.easdk.impl.network.WaveClient

internal open class DatasetProvider : RecordStatsFormatter() {
    final override fun createUriMatcher(context: Context): UriMatcher {
        return UriMatcher(-1).apply {
            // An empty package name still yields the authority ".DatasetProvider".
            val authority = "${context.packageName.orEmpty()}.DatasetProvider"
            // xmd/*/* : main XMD of a dataset
            addURI(authority, "xmd/*/*", 3)
            // dataset/* : dataset with the given id
            addURI(authority, "dataset/*", 4)
        }
    }

    @Throws(ApiException::class)
    final override fun query(uri: Uri, dataQueryResults: FreeformSwitchMap) {
        val uriMatcher = uriMatcher
        // Without a matcher the call returns and leaves dataQueryResults unchanged.
        if (uriMatcher == null) {
            a_2.w(this, "query", "UriMatcher null")
            return
        }

        when (uriMatcher.match(uri)) {
            3 -> handleXmd(uri, dataQueryResults)
            4 -> handleDataset(uri, dataQueryResults)
            else -> {
                // A URI that matches no pattern gets -1, the matcher's default code, and fails
                // with UnsupportedOperationException.
                a_2.u(this, "query", "Unknown uri $uri")
                throw UnsupportedOperationException("Unknown uri: $uri")
            }
        }
    }

    private fun handleXmd(uri: Uri, dataQueryResults: FreeformSwitchMap) {
        a_2.u(this, "handleXmd", "In xmd case $uri")
        // For "xmd/sales/ds1" the segments are ["xmd","sales","ds1"], giving category "sales" and
        // datasetId "ds1"; with fewer than two segments nothing is written.
        uri.pathSegments.takeIf { it.size > 1 }?.run {
            val category = this[this.size - 2]
            val datasetId = this[this.size - 1]
            dataQueryResults.items =
                listOf(WaveClient.getInstance().getXmdMain(category, datasetId))
            dataQueryResults.index = -1
        }
    }

    private fun handleDataset(uri: Uri, dataQueryResults: FreeformSwitchMap) {
        a_2.u(this, "handleDataset", "In dataset case $uri")
        uri.pathSegments.takeIf { it.size > 0 }?.run {
            val datasetId = this[this.size - 1]
            dataQueryResults.items = listOf(WaveClient.getInstance().getDataset(datasetId, true))
            dataQueryResults.index = -1
        }
    }
}
