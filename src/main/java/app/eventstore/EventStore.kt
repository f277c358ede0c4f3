package app.eventstore

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.runtime.EncodedPayload
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.google.android.datatransport.runtime.util.PriorityMapping

/**
 * The events database of the transport uploader: events per transport context, and the count of
 * events dropped per log source and reason.
 */
class EventStore(val database: SQLiteDatabase, val config: Config = Config(200)) {

    /** How many events one load returns at most. */
    class Config(val loadBatchSize: Int)

    /**
     * Loads up to [limit] events of [context], oldest first. Contexts are matched on backend name,
     * priority and extras; an unknown context has no events.
     */
    fun loadEvents(db: SQLiteDatabase, context: TransportContext, limit: Int): MutableList<PersistedEvent> {
        val events = ArrayList<PersistedEvent>()
        val extras = context.extras?.let { Base64.encodeToString(it, Base64.DEFAULT) }
        val selection = "backend_name = ? and priority = ? and " + if (extras == null) "extras is null" else "extras = ?"
        val args = listOfNotNull(context.backendName, PriorityMapping.toInt(context.priority).toString(), extras).toTypedArray()
        val contextId = db.query("transport_contexts", arrayOf("_id"), selection, args, null, null, null).use {
            if (it.moveToNext()) it.getLong(0) else return events
        }
        db.query(
            "events",
            arrayOf("_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code"),
            "context_id = ?", arrayOf(contextId.toString()), null, null, "_id", limit.toString()
        ).use {
            while (it.moveToNext()) {
                val encoding = it.getString(4)?.let { name -> Encoding.of(name) } ?: Encoding.of("proto")
                val event = EventInternal.builder()
                    .setTransportName(it.getString(1))
                    .setEventMillis(it.getLong(2))
                    .setUptimeMillis(it.getLong(3))
                    .setEncodedPayload(EncodedPayload(encoding, it.getBlob(5) ?: ByteArray(0)))
                    .setCode(if (it.isNull(6)) null else it.getInt(6))
                    .build()
                events.add(PersistedEvent.create(it.getLong(0), context, event))
            }
        }
        return events
    }

    /** Adds [count] to the events dropped for [logSource] with [reason]. */
    fun recordDroppedEvent(count: Long, reason: LogEventDropped.Reason, logSource: String) {
        val args = arrayOf(logSource, reason.number.toString())
        database.rawQuery(
            "SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args
        ).use { found ->
            if (found.moveToNext()) {
                database.execSQL(
                    "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                    arrayOf(count, logSource, reason.number)
                )
            } else {
                val values = ContentValues()
                values.put("log_source", logSource)
                values.put("reason", reason.number)
                values.put("events_dropped_count", count)
                database.insert("log_event_dropped", null, values)
            }
        }
    }

    companion object {
        /** The id list of an IN clause, for example "(4,9)". */
        @JvmStatic
        fun generateInPlaceholder(ids: Iterable<Long>): String = ids.joinToString(",", "(", ")")
    }
}
