// Stands in for the file opener of Glide's FileLoader.StreamFactory: the served library (glide
// 4.16.0) keeps it an anonymous class, out of reach. Opens a file as a stream for Glide to decode.
package loaders

import com.bumptech.glide.load.model.FileLoader
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

class LoaderRegistry(@JvmField val kind: Int) : FileLoader.FileOpener<InputStream> {
    override fun open(file: File): InputStream = FileInputStream(file)

    override fun close(data: InputStream) = data.close()

    override fun getDataClass(): Class<InputStream> = InputStream::class.java
}
