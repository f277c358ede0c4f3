package app.assets

import com.bumptech.glide.d_2
import okio.BufferedSource
import okio.Source
import okio.buffer

/** Buffers a source (okio's Source.buffer()), in the form SwitchLambda's zip reading calls. */
internal fun d_2.i(source: Source): BufferedSource = source.buffer()

/** Reads past an archive comment of [length] bytes. */
internal fun BufferedSource.readComment(length: Int): String = readUtf8(length.toLong())
