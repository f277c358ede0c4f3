package app.user

/** A signed-in user: the sign-in stand-in's account. */
typealias UserAccount = accounts.UserAccount
