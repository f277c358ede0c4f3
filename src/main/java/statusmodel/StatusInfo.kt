package statusmodel

/** The statuses of a login started through an identity-provider app. */
typealias StatusInfo = status.StatusInfo
