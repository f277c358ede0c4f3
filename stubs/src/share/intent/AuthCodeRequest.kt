// Stands in for the maker's SDK's identity-provider auth code result, which no registry serves: the
// code a sign-in page returned for a user.
package share.intent

data class AuthCodeRequest(val success: Boolean, val code: String?, val userId: String?)
