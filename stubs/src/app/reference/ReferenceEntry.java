package app.reference;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Stands in for Glide's weak reference to an active resource (ActiveResources.ResourceWeakReference,
 * package-private in the served glide, so out of reach under this name): a weak reference that is
 * enqueued on its holder's queue once its referent is collected.
 */
public final class ReferenceEntry extends WeakReference<Object> {
    public ReferenceEntry(Object referent, ReferenceQueue<Object> queue) {
        super(referent, queue);
    }
}
