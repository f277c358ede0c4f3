// Stands in for emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader, which the served
// emoji2 keeps package-private: the loader that fetches the emoji font of a font request and hands
// the metadata built from it to its callback. Members that DispatchRunnable's kind 10 calls.
package emoji

import android.content.Context
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import androidx.emoji2.text.EmojiCompat

class FontMetadataLoader(@JvmField val context: Context, private val request: FontRequest) {
    @JvmField
    val lock = Any()

    /** Told of the loaded metadata or the failure; null once the load is over. */
    @JvmField
    var callback: EmojiCompat.MetadataRepoLoaderCallback? = null

    /** The font that the request names, from its provider. */
    fun fetchFont(): FontsContractCompat.FontInfo {
        val result = FontsContractCompat.fetchFonts(context, null, request)
        if (result.statusCode != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw RuntimeException("fetchFonts failed (${result.statusCode})")
        }
        return result.fonts.firstOrNull() ?: throw RuntimeException("fetchFonts failed (empty result)")
    }

    /** Ends the load: the callback is dropped. */
    fun finish() {
        synchronized(lock) { callback = null }
    }
}
