package app.eventstore

/** One row of event_metadata: a name and a value attached to a stored event. */
class MetadataEntry(val key: String, val value: String)
