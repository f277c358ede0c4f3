// Stands in for the maker's SDK's OAuth token response, which no registry serves: the tokens and
// domains a sign-in callback URL carries.
package app.dashboard2

class TokenResponse {
    var accessToken: String? = null
    var refreshToken: String? = null
    var instanceUrl: String? = null
    var id: String? = null
    var communityId: String? = null
    var communityUrl: String? = null
    var additionalParams: MutableMap<String, String?>? = null
    var lightningDomain: String? = null
    var lightningSid: String? = null
    var visualforceDomain: String? = null
    var visualforceSid: String? = null
    var contentDomain: String? = null
    var contentSid: String? = null
    var csrfToken: String? = null

    /** A response without an access token or an instance URL can't sign anyone in. */
    fun ensureValid() {
        require(!accessToken.isNullOrEmpty()) { "No access token" }
        require(!instanceUrl.isNullOrEmpty()) { "No instance URL" }
    }
}
