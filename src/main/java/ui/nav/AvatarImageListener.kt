/*
 * Connects an image fetch back to the AvatarView that started it: each received image is stored in
 * the shared URL bitmap cache, where AvatarView.bindUser looks first, and is then applied to that
 * view.
 */
package ui.nav

import app.scripting.BitmapCache
import com.salesforce.analytics.chart.eclairng.util.EclairNGSdkManager
import com.salesforce.easdk.impl.network.ImageFetcher
import android.graphics.drawable.BitmapDrawable

class AvatarImageListener(val avatarView: AvatarView) : ImageFetcher.Listener{
    // Caches the fetched avatar by its URL, then shows it.
    override fun onImageReceived(url: String, bitmapDrawable: BitmapDrawable) {
        (EclairNGSdkManager.urlBitmapCache as BitmapCache).putBitmap(
            url,
            bitmapDrawable.bitmap
        )
        AvatarView.applyAvatarBitmap(
            avatarView,
            bitmapDrawable.bitmap
        )
    }
}
