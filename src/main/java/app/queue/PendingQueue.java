package app.queue;

import java.util.ArrayDeque;

/** Items waiting to be handled, first in first out. */
public final class PendingQueue {
    private final ArrayDeque<QueueItem> items = new ArrayDeque<>();

    public synchronized void enqueue(QueueItem item) {
        items.add(item);
    }
}
