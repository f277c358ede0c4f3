package app.coroutine

import android.content.Context
import sdk.bootstrap.AnalyticsSdk

/** The SDK's application context, where the table widget shows its toasts. */
object DurationCallback {
    @JvmStatic
    fun getContext(): Context = AnalyticsSdk.getContext()
}
