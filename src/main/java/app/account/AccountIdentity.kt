package app.account

/** The signed-in user as analytics names them: ids, user name, community and instance URL. */
data class AccountIdentity(
    val userId: String,
    val orgId: String,
    val username: String,
    val communityId: String,
    val instanceUrl: String,
)
