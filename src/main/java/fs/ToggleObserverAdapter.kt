@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fs

import okio.FileSystem
import okio.Path
import okio.ZipFileSystem
import zip.ZipEntry

/** okio's read-only file system over one zip archive's entries (okio.ZipFileSystem, no archive comment). */
internal fun ToggleObserverAdapter(zipPath: Path, fileSystem: FileSystem, index: Map<Path, ZipEntry>): FileSystem =
    ZipFileSystem(zipPath, fileSystem, index, null)
