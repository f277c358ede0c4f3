// Stands in for okio's EocdRecord (the zip end of central directory record), which okio keeps private to its file,
// so the served library keeps the real one out of reach.
package zip

class CentralDirectory(
    @JvmField val entryCount: Long,
    @JvmField val offset: Long,
    @JvmField val commentLength: Int
)
