package app.lens;

import app.reference.ReferenceEntry;

import java.lang.ref.ReferenceQueue;

/**
 * Stands in for Glide's active-resource holder (ActiveResources, package-private in the served
 * glide, which runs its own cleaner thread): the queue its collected entries arrive on, and the
 * step that handles each entry taken off it (WorkerRunnable kind 1 loops over the queue).
 */
public final class LensPanelController {
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();

    /** A dequeued entry's referent is gone: the entry is cleared. */
    public void handleReference(ReferenceEntry entry) {
        entry.clear();
    }
}
