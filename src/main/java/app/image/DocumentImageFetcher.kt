/*
 * Glide fetcher for an asset name: it asks WaveClient for the asset's content document id, then
 * requests the image by that id and passes results to Glide through DelegatingHost(callback, 19).
 */
package app.image

import app.shared.DelegatingHost
import com.bumptech.glide.Priority
import com.bumptech.glide.load.data.DataFetcher
import com.salesforce.easdk.impl.network.WaveClient
import java.nio.ByteBuffer

class DocumentImageFetcher(
    private val assetName: String
) : RecordStatsFormatter() {
    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in ByteBuffer>) {
        try {
            val contentDocumentId = WaveClient.instance.getContentDocumentId(assetName)
                .path("id").asText()
            // A blank id is turned into an exception so it reaches onLoadFailed through the catch
            // below, like any lookup error.
            if (contentDocumentId.isBlank()) {
                throw RuntimeException("Fail to load image $assetName, no content document ID found")
            }

            WaveClient.instance.getImageByDocumentId(
                contentDocumentId,
                DelegatingHost(callback, 19)
            )
        } catch (e: Exception) {
            callback.onLoadFailed(e)
        }
    }
}
