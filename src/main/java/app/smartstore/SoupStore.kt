package app.smartstore

/** The runtime-log soup's store. */
typealias SoupStore = app.soup.SoupStore

/** The soup table registry. */
typealias SoupDbHelper = app.soup.SoupDatabaseHelper

/** A soup error. */
typealias SoupException = app.soup.SoupException
