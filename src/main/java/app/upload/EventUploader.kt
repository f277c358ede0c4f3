package app.upload

import app.eventstore.EventStore

/**
 * Sends the stored events of each transport context; it deletes what was sent from its event store
 * and counts what it dropped in its metrics store.
 */
class EventUploader(val eventStore: EventStore, val metricsCounter: EventStore)
