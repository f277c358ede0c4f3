package app.queue

/** An item waiting in a [PendingQueue]. */
interface QueueItem
