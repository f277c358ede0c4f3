// Stands in for the maker's SDK's login server entry, which no registry serves: a named server URL,
// either one of the app's own or one the user added.
package app.server

data class LoginServer(val name: String, val url: String, val isCustom: Boolean)
