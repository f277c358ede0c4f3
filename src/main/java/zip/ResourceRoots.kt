package zip

import okio.Path
import okio.Path.Companion.toPath

/** The root under which class path resources are found (okio's ResourceFileSystem.ROOT, "/"). */
object ResourceRoots {
    @JvmField
    val ROOT: Path = "/".toPath()
}
