// Stands in for the maker's SDK (not to be had): a request from an identity-provider app that
// starts a login here; the login answers under its uuid.
package share.intent

open class TriggerMessage(uuid: String, action: String) : UuidMessage(uuid, action)
