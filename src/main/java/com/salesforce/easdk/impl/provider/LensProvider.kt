package com.salesforce.easdk.impl.provider

import dataprovider.FreeformSwitchMap
import dataprovider.RecordStatsFormatter

import android.content.Context
import android.content.UriMatcher
import android.net.Uri
import android.support.v4.media.session.a_2

import com.salesforce.easdk.impl.network.ApiException
import com.salesforce.easdk.impl.network.WaveClient

internal open class LensProvider : RecordStatsFormatter() {
    final override fun createUriMatcher(context: Context): UriMatcher {
        return UriMatcher(-1).apply {
            val authority = "${context.packageName.orEmpty()}.LensProvider"
            // lensBundle/{lensId} : retrieves the bundle of the given lens
            addURI(authority, "lensBundle/*", 2)
        }
    }

    @Throws(ApiException::class)
    final override fun query(uri: Uri, dataQueryResults: FreeformSwitchMap) {
        val uriMatcher = uriMatcher
        if (uriMatcher == null) {
            a_2.w(this, "query", "UriMatcher null")
            return
        }

        when (uriMatcher.match(uri)) {
            2 -> handleLens(uri, dataQueryResults)
            else -> {
                a_2.u(this, "query", "Unknown uri $uri")
                throw UnsupportedOperationException("Unknown uri: $uri")
            }
        }
    }

    private fun handleLens(uri: Uri, dataQueryResults: FreeformSwitchMap) {
        a_2.u(this, "query", "In lens case $uri")

        // A missing parameter gives false, and so do the values "false" and "0"; any other value,
        // such as "true", forces the network.
        val forceNetwork = uri.getBooleanQueryParameter("forceNetwork", false)

        // For "lensBundle/L1" the last segment, "L1", is the lens id passed on.
        dataQueryResults.items =
            listOf(WaveClient.getInstance().getLensBundle(uri.lastPathSegment, forceNetwork))
        dataQueryResults.index = -1
    }
}
