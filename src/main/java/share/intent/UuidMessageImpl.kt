// Stands in for the maker's SDK (not to be had): the login request this app sends to an
// identity-provider app.
package share.intent

class UuidMessageImpl(uuid: String, action: String) : UuidMessage(uuid, action)
