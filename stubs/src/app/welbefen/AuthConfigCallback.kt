// Stands in for the maker's SDK's completions of its sign-in steps, which no registry serves: kind 8
// runs when the authentication settings of a custom domain the sign-in page moved to have arrived
// (the stand-in's sign-in server publishes none, so there is nothing to apply).
package app.welbefen

import android.util.Log
import app.server.LoginServerManager

@Suppress("UNUSED_PARAMETER")
class AuthConfigCallback(client: Any?, kind: Int) : () -> Unit {
    override fun invoke() {
        Log.i("OAuthWebViewHelper",
            "Authentication configuration fetched for ${LoginServerManager.instance.selectedServer.url}")
    }
}
