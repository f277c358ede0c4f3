package com.salesforce.easdk.impl.ui.base

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.salesforce.easdk.R
import androidx.databinding.DataBindingUtil
import app.ui.binding.ImageRowBindingBase as TcrmAssetTileViewBinding
import com.salesforce.easdk.impl.data.shared.AssetType
import sdk.bootstrap.AnalyticsSdk
import util.AppUtils
import app.image.ImageModel
import app.asset.ui.SnapshotDescription as AssetTileItem
import app.asset.ui.AssetTileTarget as SnapshotRequestListener
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * View for displaying basic asset information.
 */
class EAAssetTileView(context: Context, attrs: AttributeSet?) :
    CardView(context, attrs) {

    //View components.
    internal val binding: TcrmAssetTileViewBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tcrm_ea_asset_tile_view, this, true)

    internal val snapshotView: ImageView by lazy { binding.clpAssetTileSnapshot }

    val assetColorCache = mutableMapOf<AssetType, Int>()
    private val iconsByType = mutableMapOf<AssetType, Int>()

    val labelView: TextView by lazy { binding.clpAssetTileLabel }
    val overflowMenuButton: View by lazy { binding.clpAssetTileMenuButton }

    /**
     * Loads an asset model into the tile. A locally cached snapshot is used when there is one,
     * otherwise the snapshot is loaded remotely with the asset type icon as error image.
     *
     * @param item asset model to load into the tile
     */
    fun bindItem(item: AssetTileItem) {
        // One listener serves both branches, since it is attached after the cached or remote
        // request is chosen.
        val listener = SnapshotRequestListener(0, this, item)

        // Looked up by assetId; a cache hit skips the remote URL and the type icon entirely.
        val file = AnalyticsSdk.snapshotCache.findSnapshot(item.assetId)

        val request = if (file == null) {
            //Load snapshot remotely.

            fun toSnapshotModel(remoteSnapshotUrl: String?): ImageModel? {
                // A null URL gives a null model instead of a parse attempt.
                val url = remoteSnapshotUrl?.let { Uri.parse(it) } ?: return null
                // Only URLs containing "file-asset" are loaded by file name, e.g.
                // ".../file-asset/abc" gives fileName "abc"; all other URLs keep the full URI.
                val filename =
                    if (!url.toString().contains("file-asset")) null else url.lastPathSegment

                // A "file-asset" URL with no last path segment also falls back to the URI model.
                return filename?.let {
                    ImageModel(url = filename)
                } ?: ImageModel(uri = url)
            }

            val remoteRequest = Glide.with(this).load(toSnapshotModel(item.remoteSnapshotUrl))

            // Unsupported types are reported and not cached.
            // The type's icon as util.AppUtils gives it (the item card's too); 0 is a type without one.
            @DrawableRes val placeholder = iconsByType[item.assetType] ?: when (val icon = AppUtils.getAssetIconRes(item.assetType))
            {
                0 -> {
                    // Because null is returned, nothing is stored in iconsByType, so each bind of
                    // such a type reports again and the error image is 0.
                    android.support.v4.media.session.a_2.v(
                        UnsupportedOperationException("Unexpected type ${item.assetType}"),
                        this, "getAssetIcon")
                    null
                }
                else -> icon
            }?.also { iconsByType[item.assetType] = it } ?: 0

            remoteRequest.error(placeholder)
        } else {
            Glide.with(this).load(file).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
        }

        // The listener and target are applied to whichever request was built, cached or remote.
        request.listener(listener).into(snapshotView)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

// The binding's fields by what the tile shows in them: the snapshot, the overflow button and the label.
private val TcrmAssetTileViewBinding.clpAssetTileSnapshot get() = secondImage
private val TcrmAssetTileViewBinding.clpAssetTileMenuButton get() = firstImage
private val TcrmAssetTileViewBinding.clpAssetTileLabel get() = captionText
