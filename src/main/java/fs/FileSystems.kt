package fs

/** okio's file system (FileSystems.SYSTEM is okio.FileSystem.SYSTEM). */
typealias FileSystems = okio.FileSystem
