package store

import android.graphics.Typeface
import androidx.emoji2.text.MetadataRepo
import androidx.emoji2.text.flatbuffer.MetadataList

/**
 * emoji2's metadata repository of an emoji font: [typeface] with its glyph [metadata] (emoji2 keeps
 * this constructor private).
 */
fun GlyphRepository(typeface: Typeface, metadata: MetadataList): MetadataRepo =
    MetadataRepo::class.java.getDeclaredConstructor(Typeface::class.java, MetadataList::class.java)
        .apply { isAccessible = true }
        .newInstance(typeface, metadata)
