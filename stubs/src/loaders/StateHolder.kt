// Stands in for the decoder of Glide's DataUrlLoader.StreamFactory: the served library (glide
// 4.16.0) keeps it an anonymous class, out of reach. Decodes a base64 data URL into a stream.
package loaders

import android.util.Base64
import com.bumptech.glide.load.model.DataUrlLoader
import java.io.ByteArrayInputStream
import java.io.InputStream

class StateHolder(@JvmField val kind: Int) : DataUrlLoader.DataDecoder<InputStream> {
    override fun decode(url: String): InputStream {
        require(url.startsWith("data:image")) { "Not a valid image data URL." }
        val comma = url.indexOf(',')
        require(comma != -1) { "Missing comma in data URL." }
        require(url.substring(0, comma).endsWith(";base64")) { "Not a base64 image data URL." }
        return ByteArrayInputStream(Base64.decode(url.substring(comma + 1), Base64.DEFAULT))
    }

    override fun close(data: InputStream) = data.close()

    override fun getDataClass(): Class<InputStream> = InputStream::class.java
}
