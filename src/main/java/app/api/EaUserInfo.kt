package app.api

data class EaUserInfo(
  val userId: String,
  val orgId: String,
  val userName: String,
  val displayName: String,
  val instanceUrl: String,
) {
  /**
   * Overridden so the printed label is EaUser rather than the class name.
   */
  override fun toString(): String {
    return "EaUser(userId=$userId, orgId=$orgId, userName=$userName, displayName=$displayName, instanceUrl=$instanceUrl)"
  }
}
