// Stands in for the maker's SDK (not to be had): a session already open with an identity-provider
// app, which a new login request may belong to.
package idp

import share.intent.UuidMessage

interface IdpSession {
    /** Whether [message] belongs to this session. */
    fun accepts(message: UuidMessage): Boolean
}
