package O8

import android.support.v4.media.session.a_2
import com.salesforce.androidsdk.smartstore.SmartStore
import org.json.JSONArray

/**
 * The JS runtime's log lines, kept in the signed-in user's SmartStore soup "runtimeLogs" until the
 * app goes to the background and uploads them.
 */
class RuntimeLogStore(@JvmField val smartStore: SmartStore) {

    fun isOpen(): Boolean = execute(false) { it.hasSoup(SOUP) }

    /** The soup exists, so there may be lines to upload. */
    fun isReady(): Boolean = isOpen()

    /** Runs [block] on the store; a failure is logged and gives [fallback]. */
    fun <T> execute(fallback: T, block: (SmartStore) -> T): T =
        try {
            block(smartStore)
        } catch (e: Exception) {
            a_2.t(this, "safeAccess", "Failed to access SmartStore: $e", null)
            fallback
        }

    companion object {
        const val SOUP = "runtimeLogs"

        @JvmField
        val emptyResults = JSONArray()
    }
}
