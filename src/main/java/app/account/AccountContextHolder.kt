package app.account

import app.auth.QueryMetadata

/** Holds the signed-in [session]; its REST client's account describes the user. */
interface AccountContextHolder {
    val session: AccountSession
}

/** A signed-in session: the REST [client] it sends requests through. */
interface AccountSession {
    val client: AccountClient
}

/** A REST client as the identity reads it: the [account] (client info) it signs requests for. */
interface AccountClient {
    val account: QueryMetadata
}
