package fetch

import app.page.RequestSender
import coil.ImageLoader
import coil.decode.DataSource
import coil.decode.ImageSource
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.fetch.SourceResult
import coil.request.Options
import com.salesforce.easdk.impl.network.ApiRequests
import java.io.IOException
import okio.Buffer
import remote.RemoteFile

/**
 * Coil's Fetcher.Factory for a [RemoteFile]: its url is fetched as the signed-in user through the
 * app's request sender (as the asset tiles' Glide fetchers do), and the body is the image's source.
 * The shrinker merged factories under kinds; the item card asks for kind 7, the only one known.
 */
class FetcherFactory(@JvmField val kind: Int) : Fetcher.Factory<RemoteFile> {
    override fun create(data: RemoteFile, options: Options, imageLoader: ImageLoader): Fetcher = object : Fetcher {
        override suspend fun fetch(): FetchResult {
            val response = RequestSender.scopeProvider.sendSync(ApiRequests.getInstance().makeUrlRequest(data.url))
            if (!response.isSuccessful) throw IOException("${response.statusCode} for ${data.url}")
            val body = response.body.use { Buffer().readFrom(it) }
            return SourceResult(ImageSource(body, options.context), null, DataSource.NETWORK)
        }
    }
}
