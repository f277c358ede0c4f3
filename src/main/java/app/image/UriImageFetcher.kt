/*
 * Glide fetcher for a Uri: when the last path segment contains "068" it loads by that segment
 * through getImageByEntityId, and otherwise by the whole Uri through getImageByUri. Both reply via
 * DelegatingHost(callback, 19).
 */
package app.image

import android.net.Uri
import app.shared.DelegatingHost
import com.bumptech.glide.Priority
import com.bumptech.glide.load.data.DataFetcher
import com.salesforce.easdk.impl.network.WaveClient
import java.nio.ByteBuffer

class UriImageFetcher(
    private val imageUri: Uri
) : RecordStatsFormatter() {
    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in ByteBuffer>) {
        // A Uri with no path segment becomes an empty string and takes the getImageByUri branch.
        val lastPathSegment = imageUri.lastPathSegment ?: ""
        if (lastPathSegment.contains("068")) {
            WaveClient.instance.getImageByEntityId(
                lastPathSegment,
                DelegatingHost(callback, 19)
            )
        } else {
            WaveClient.instance.getImageByUri(
                imageUri,
                DelegatingHost(callback, 19)
            )
        }
    }
}
