package sources

import android.content.res.AssetManager
import android.net.Uri
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.MultiModelLoaderFactory

/** Gives Glide the fetchers for content URIs and assets, and the loader built on them. */
interface ResponseSource {
    fun openUri(uri: Uri): DataFetcher<*>

    fun openAsset(manager: AssetManager, name: String): DataFetcher<*>

    fun createLoader(composer: MultiModelLoaderFactory): ModelLoader<*, *>
}
