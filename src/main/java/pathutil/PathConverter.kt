package pathutil

import java.io.File
import okio.Path
import okio.Path.Companion.toOkioPath

/** Turns a java.io.File into an okio Path. */
object PathConverter {
    @JvmStatic
    fun toPath(file: File): Path = file.toOkioPath()
}
