package app.eula

import app.oauth.AuthCallback
import app.user.UserAccount
import app.util5.AppLogger
import explorer.ui.ExplorerFlowData
import share.intent.AuthCodeRequest

/**
 * Ends a web view's sign-in (AuthWebViewClient type 1) in failure: [message] is logged, and the
 * callback gets a result that holds no code.
 */
internal fun ExplorerFlowData.reportError(message: String) {
    AppLogger.logError("AuthWebViewClient", message, null)
    (callback as AuthCallback?)?.invoke(AuthCodeRequest(false, null, (account as UserAccount?)?.userId))
}
