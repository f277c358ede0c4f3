package app.messaging

import androidx.collection.ArrayMap
import com.google.android.gms.tasks.Task

/** The token requests in flight, one per key, so that a second request for a key joins the first. */
class TokenRequestCache {
    val pendingRequests = ArrayMap<String, Task<String>>()
}
