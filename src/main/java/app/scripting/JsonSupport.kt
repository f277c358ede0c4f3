package app.scripting

/** The app's shared Jackson mapper, as the table widget names it. */
typealias JsonSupport = JsonMapper
