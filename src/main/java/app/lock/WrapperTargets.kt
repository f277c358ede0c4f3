package app.lock

import com.bugsnag.android.Configuration
import com.bugsnag.android.Logger

// The call forms KeyStoreWrapper uses on the served classes it holds.

/** The logger of the settings. */
internal val Configuration.r: Logger
    get() = logger!!

/** Logs [message] as a warning. */
internal fun Logger.b(message: String) = w(message)
