// Stands in for the maker's SDK (not to be had): what starts a login through an identity-provider
// app; no such app exists here, so nothing implements it.
package share.intent

import android.content.Context
import android.content.Intent
import idp.IdpSession

interface LoginSessionManager {
    /** The login under way. */
    var flow: CustomViewHolder?

    /** The identity-provider app's package. */
    val packageName: String?

    /** Sends [message] to the identity-provider app from a context that is not an activity. */
    fun startIdp(context: Context, message: UuidMessage, idpPackageName: String?)

    /** The session already open with the identity-provider app, if any. */
    fun idpSession(): IdpSession?

    fun clearSession()

    /** Starts [intent] into the identity-provider app from [context]. */
    fun launcher(context: Context, intent: Intent)
}
