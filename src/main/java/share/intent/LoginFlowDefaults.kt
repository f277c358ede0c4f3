// Stands in for the maker's SDK (not to be had): the status listener a login through an
// identity-provider app gets when its starter gives none.
package share.intent

import app.callbacks.FunctionReferenceDispatcher
import app.util5.AppLog

object LoginFlowDefaults {
    /** Logs each status under the login flow's tag. */
    val logStatus: FunctionReferenceDispatcher = object : FunctionReferenceDispatcher(
        1, LoginFlowDefaults, LoginFlowDefaults::class.java, "logStatus", "logStatus(Lstatus/StatusInfo;)V", 0, -1
    ) {
        override fun invoke(p1: Any?): Any? {
            AppLog.log(CustomViewHolder.TAG, "Login flow status: $p1")
            return Unit
        }
    }
}
