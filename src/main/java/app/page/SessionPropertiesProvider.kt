package app.page

import app.analytics.SessionProperties

/** The browse session's properties: one set for the whole process, made on first use. */
object SessionPropertiesProvider {
    val lazyProperties: Lazy<SessionProperties> = lazy { SessionProperties() }
}
