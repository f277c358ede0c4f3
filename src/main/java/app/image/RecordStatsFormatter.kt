package app.image

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import java.nio.ByteBuffer

/**
 * Base of the app's image fetchers: each loads the image bytes from the server into a ByteBuffer;
 * a started request runs to its end, so there is nothing to cancel or clean up.
 */
abstract class RecordStatsFormatter : DataFetcher<ByteBuffer> {
    override fun cleanup() {}

    override fun cancel() {}

    override fun getDataClass(): Class<ByteBuffer> = ByteBuffer::class.java

    override fun getDataSource(): DataSource = DataSource.REMOTE
}
