package app.storage;

import java.util.ArrayDeque;

/**
 * Stands in for the maker's SDK file logger's store (a file-backed queue of lines): the lines are held in
 * memory, oldest first; count is how many it holds.
 */
public final class LogBuffer {
    private final ArrayDeque<byte[]> lines = new ArrayDeque<>();
    public int count;

    public synchronized void append(byte[] line) {
        lines.addLast(line);
        count = lines.size();
    }

    public synchronized void removeOldest() {
        lines.pollFirst();
        count = lines.size();
    }
}
