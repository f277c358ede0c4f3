/*
 * Lists the names of bundled app assets under a path, giving an empty list where the platform
 * returns null.
 */
package com.salesforce.analytics.chart.eclairng.util

import java.io.IOException

object AssetManager {
    /**
     * Resolved on first use of this object, from the context that EclairNGSdkManager.initialize
     * stores.
     */
    private val assetManager = EclairNGSdkManager.context.resources.assets

    @Throws(IOException::class)
    fun filesInPath(path: String) = assetManager.list(path)?.toList() ?: emptyList()
}
