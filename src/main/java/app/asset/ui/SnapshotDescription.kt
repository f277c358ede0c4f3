/*
 * Describes an asset snapshot by id, type and optional URL; the custom hashCode mixes the three
 * fields that equals compares, with a null URL counted as 0.
 */
package app.asset.ui

import com.salesforce.easdk.impl.data.shared.AssetType

data class SnapshotDescription(val assetId: String, val remoteSnapshotUrl: String?, val assetType: AssetType) {
  override fun hashCode(): Int =
    (assetId.hashCode() * 31 + assetType.hashCode()) * 31 + (remoteSnapshotUrl?.hashCode() ?: 0)

  override fun toString(): String =
    "SnapshotDescription(assetId=$assetId, assetType=$assetType, remoteSnapshotUrl=$remoteSnapshotUrl)"
}
