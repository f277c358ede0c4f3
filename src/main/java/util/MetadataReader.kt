package util

import androidx.emoji2.text.flatbuffer.MetadataList
import java.nio.ByteBuffer

/** emoji2's reader of the emoji metadata table in a font file (package-private there). */
object MetadataReader {
    @JvmStatic
    fun read(buffer: ByteBuffer): MetadataList =
        Class.forName("androidx.emoji2.text.MetadataListReader").getDeclaredMethod("read", ByteBuffer::class.java)
            .apply { isAccessible = true }
            .invoke(null, buffer) as MetadataList
}
