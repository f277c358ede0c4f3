// Stands in for the maker's SDK (not to be had): one login started through an identity-provider
// app, with the listener its statuses go to and the request that triggered it, if any.
package share.intent

import android.content.Context
import status.StatusInfo
import java.util.UUID

class CustomViewHolder(val context: Context, val statusListener: ((StatusInfo) -> Any?)?) {
    /** This login's own id, sent with its request. */
    val action: String = UUID.randomUUID().toString()

    /** The request that started this login; null when the app started it. */
    var trigger: TriggerMessage? = null
        private set

    fun bindTrigger(trigger: TriggerMessage) {
        this.trigger = trigger
    }

    companion object {
        const val TAG = "SPLoginFlow"
    }
}
