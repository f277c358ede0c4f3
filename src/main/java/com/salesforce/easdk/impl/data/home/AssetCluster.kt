/*
 * Sealed base for groupings of HomeAsset items, where every subtype must supply its items list.
 */
package com.salesforce.easdk.impl.data.home

sealed class AssetCluster {
    abstract val items: List<@JvmSuppressWildcards HomeAsset>
}
