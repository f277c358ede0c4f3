package app.analytics2

/** The app's recent log lines, newest last, up to [capacity]; the oldest go first. */
class RecentLogs(private val capacity: Int) {
    private val lines = ArrayDeque<String>()

    @Synchronized
    fun put(line: String) {
        if (lines.size == capacity) lines.removeFirst()
        lines.addLast(line)
    }
}

/** The lines CrmaLogger keeps. */
internal val logs = RecentLogs(500)
