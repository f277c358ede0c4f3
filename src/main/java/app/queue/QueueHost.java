package app.queue;

/** Holds a {@link State} whose pending queue is created on the first enqueue. */
public interface QueueHost {
    State getState();

    final class State {
        public PendingQueue pending;
    }
}
