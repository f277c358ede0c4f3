package app.dispatch

import S8.H_2
import S8.M_2
import U8.b_2
import U8.h_2
import e0.c_2
import e0.o_2
import java.util.concurrent.CancellationException

// Drains the channel. Each element clears the pending flag and releases the current state
// when its handle reports true. The channel is cancelled once the loop ends or fails.
suspend fun H_2.consumeChannel(source: h_2) {
	// Cancellation passes through unchanged; other failures are wrapped before cancelling, then
	// rethrown.
	try {
		val iterator = b_2(source)
		while (iterator.c()) {
			iterator.d()
			ChannelFlags.pending.set(false)

			var shouldRelease = false
			synchronized(o_2.c) {
				val state = o_2.j.get() as c_2
				val handle = state.h
				if (handle != null && handle.c()) {
					shouldRelease = true
				}
			}
			// Release happens after the lock is dropped.
			if (shouldRelease) {
				o_2.a()
			}
		}
	} catch (e: Throwable) {
		source.c(e as? CancellationException ?: M_2.a("Channel was consumed, consumer had failed", e))
		throw e
	}
	source.c(null)
}
