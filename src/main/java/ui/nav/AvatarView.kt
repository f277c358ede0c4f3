/*
 * Shows a user's avatar, display name and instance host in an inflated card. bindUser picks the
 * avatar source in order: the shared URL bitmap cache, then a network fetch sized to the image
 * view, or a default image when the photo URL is null or empty. Fetched bitmaps come back through
 * the view's single AvatarImageListener, which caches them and calls applyAvatarBitmap, so a
 * second bind of the same URL is served from the cache.
 */
package ui.nav

import androidx.databinding.DataBindingUtil
import app.databinding.CardBinding
import app.scripting.BitmapCache
import home.assets.LayoutChangeListener
import accounts.UserAccount
import com.salesforce.analytics.chart.eclairng.util.EclairNGSdkManager
import com.salesforce.easdk.impl.network.ImageFetcher
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.widget.FrameLayout

class AvatarView(context: Context) : FrameLayout(context) {
    val binding: CardBinding
    val imageListener: AvatarImageListener



    companion object {
        /**
         * Gives AvatarImageListener a way to reach the private setAvatarBitmap.
         */
        fun applyAvatarBitmap(view: AvatarView, bitmap: Bitmap){
            view.setAvatarBitmap(bitmap)
        }
    }



    init {
        val from = LayoutInflater.from(context)
        val LAYOUT_ID = CardBinding.LAYOUT_ID
        // The card is inflated with attach set to true, so it becomes a child of this FrameLayout.
        this.binding = DataBindingUtil.inflate<CardBinding>(from, 2131558740, this, true)


        imageListener = AvatarImageListener(this)
    }


    private fun setAvatarBitmap(bitmap: Bitmap){
        // Posting to the image view's queue makes the update run on the UI thread, whatever thread
        // calls this.
        binding.imageView.post(Runnable {
            binding.imageView.setImageBitmap(bitmap)
        })
    }

    fun bindUser(account: UserAccount?) {
        val photoUrl = account?.photoUrl
        if (!photoUrl.isNullOrEmpty()) {
            val bitmap = (EclairNGSdkManager.urlBitmapCache as BitmapCache).getBitmap(
                photoUrl
            )
            if (bitmap != null) {
                setAvatarBitmap(bitmap)
            } else {
                val avatarIcon = binding.imageView
                // Fetch at the icon's size once it has been laid out.
                if (avatarIcon.isLaidOut && !avatarIcon.isLayoutRequested) {
                    val parse = Uri.parse(photoUrl)
                    val imageFetcher = ImageFetcher.Companion.load(parse)
                    imageFetcher.requestSize(
                        avatarIcon.width,
                        avatarIcon.height
                    ).into(imageListener)
                } else {
                    // Before layout the icon's size is not known, so the fetch is handed to a
                    // layout-change listener that is given the URL and this view.
                    avatarIcon
                        .addOnLayoutChangeListener(LayoutChangeListener(photoUrl, this, 1))
                }
            }
        } else {
            binding.imageView.setImageResource(2131230919)
        }

        binding.subtitleView.text = account?.displayName
        val instanceUrl = account?.instanceUrl
            ?.replace("https://", "")
            ?.replace("http://", "")
        binding.titleView.text = instanceUrl
    }
}
