/*
 * Reacts to Glide load results for asset images by styling the view that shows them. The kind
 * given at construction fixes the pairing: 0 expects an EAAssetTileView with a SnapshotDescription
 * model, and any other value expects an ImageView with a Context model. A wrong pairing fails with
 * ClassCastException. A failed load leaves a colored background behind a centered image, while a
 * successful one clears that color and sizes the view to the drawable. Tile colors are resolved
 * once per asset type into a map shared by every instance.
 */
package app.asset.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.util.resolveColor
import app.util.setAspectRatio
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.data.shared.AssetType
import com.salesforce.easdk.impl.ui.base.EAAssetTileView

class AssetTileTarget(private val kind: Int, private val view: View, private val model: Any?) : RequestListener<Drawable> {
  companion object {
    /** The resolved tile background color of each asset type, filled on first use. */
    private val assetColorCache = HashMap<AssetType?, Int>()
  }

  /**
   * Sets a background by kind; onResourceReady clears it once a drawable arrives. Glide goes on
   * to its own handling, as both return false.
   */
  override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
    when (kind) {
      0 -> with(view as EAAssetTileView) {
        // The qualified name reaches the constructor's model; a bare model would be Glide's
        // request argument of this callback.
        val type = (this@AssetTileTarget.model as SnapshotDescription).assetType
        // Background colors are cached per asset type
        val cachedColor = assetColorCache[type]
        val backgroundColor =
          if (cachedColor != null) {
            cachedColor
          } else {
            val colorRes =
              when (type) {
                // Dashboard and its saved view share a color, as do the two OA folder types; any
                // other type gets none.
                AssetType.Dashboard, AssetType.DashboardSavedView -> R.color.easdk_indigo_500
                AssetType.Lens -> 2131100665
                AssetType.Folder -> 2131100661
                AssetType.Dataset -> 2131100664
                AssetType.Report -> 2131100668
                AssetType.LightningDashboard -> 2131100666
                AssetType.OAReportFolder, AssetType.OADashboardFolder -> 2131100667
                else -> null
              }
            // Nothing is cached for an unmapped type, so each failed load reports it again and
            // uses 0, a transparent background.
            if (colorRes != null) {
              resolveColor(context, colorRes).also { assetColorCache[type] = it }
            } else {
              android.support.v4.media.session.a_2.v(
                UnsupportedOperationException("Unexpected type $type"),
                this,
                "getAssetBackgroundColor"
              )
              0
            }
          }
        snapshotView.setBackgroundColor(backgroundColor)
        snapshotView.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
      }

      else -> with(view as ImageView) {
        // Alpha 191 of 255 leaves the indigo about three quarters opaque; the color is read
        // through the Context passed as model.
        setBackgroundColor(ColorUtils.setAlphaComponent(ContextCompat.getColor(this@AssetTileTarget.model as Context, R.color.easdk_indigo_500), 191))
        setScaleType(ImageView.ScaleType.CENTER_INSIDE)
      }
    }
    return false
  }

  override fun onResourceReady(
    resource: Drawable,
    model: Any,
    target: Target<Drawable>?,
    dataSource: DataSource,
    isFirstResource: Boolean
  ): Boolean {
    when (kind) {
      0 -> with(view as EAAssetTileView) {
        snapshotView.setBackgroundColor(0)
        // The ratio uses the drawable's intrinsic size, so an 800x600 image passes 800f and 600f;
        // a drawable without an intrinsic size reports -1 for each.
        snapshotView.setAspectRatio(
          (resource as Drawable).intrinsicWidth.toFloat(),
          resource.intrinsicHeight.toFloat()
        )
      }

      else -> with(view as ImageView) {
        (resource as Drawable)

        setBackgroundColor(0)
        setAspectRatio(
          resource.intrinsicWidth.toFloat(),
          resource.intrinsicHeight.toFloat()
        )
      }
    }
    return false
  }
}
