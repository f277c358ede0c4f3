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

  companion object {
    /** The Room table that UserDao keeps the signed-in users in. */
    const val TABLE_NAME = "users"
  }
}
