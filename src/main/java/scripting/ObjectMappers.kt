package scripting

/** The shared Jackson mapper, under the name report code reads it by. */
typealias ObjectMappers = app.scripting.JsonMapper
