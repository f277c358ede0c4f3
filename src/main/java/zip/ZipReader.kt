@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package zip

import okio.BufferedSource
import okio.Path
import okio.Path.Companion.toPath
import okio.internal.readEntry as readOkioEntry

/** Reads zip central directory entries and indexes them by path (okio's own helpers are private or internal). */
internal object ZipReader {
    fun hex(value: Int): String = "0x" + value.toString(16)

    fun readEntry(source: BufferedSource): ZipEntry = source.readOkioEntry()

    /** Maps each entry's path to it, adding the directories above each entry with their children. */
    fun buildIndex(entries: List<ZipEntry>): Map<Path, ZipEntry> {
        val root = "/".toPath()
        val result = mutableMapOf(root to ZipEntry(canonicalPath = root, isDirectory = true))
        for (entry in entries.sortedBy { it.canonicalPath }) {
            if (result.put(entry.canonicalPath, entry) != null) continue
            var child = entry
            while (true) {
                val parentPath = child.canonicalPath.parent ?: break
                var parent = result[parentPath]
                if (parent != null) {
                    (parent.children as MutableList<Path>).add(child.canonicalPath)
                    break
                }
                parent = ZipEntry(canonicalPath = parentPath, isDirectory = true)
                result[parentPath] = parent
                (parent.children as MutableList<Path>).add(child.canonicalPath)
                child = parent
            }
        }
        return result
    }
}
