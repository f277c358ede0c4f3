package loaders

import android.net.Uri
import com.bumptech.glide.load.data.DataFetcher

/** Builds the fetcher that reads the data behind a content URI. */
interface UriFetcherFactory {
    fun buildFetcher(uri: Uri): DataFetcher<*>
}
