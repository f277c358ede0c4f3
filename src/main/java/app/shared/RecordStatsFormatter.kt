package app.shared

/** Tells the size in bytes of what it holds. */
interface RecordStatsFormatter {
    fun getLength(): Long
}
