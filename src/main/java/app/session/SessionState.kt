package app.session

import app.analytics.SessionProperties
import app.page.SessionPropertiesProvider

/** The current session's properties, under the name callers use. */
object SessionState {
    @JvmStatic
    val current: Lazy<SessionProperties>
        get() = SessionPropertiesProvider.lazyProperties
}
