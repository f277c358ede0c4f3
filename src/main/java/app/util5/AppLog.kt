package app.util5

/** The app's log under the name SharedHelper calls it by. */
typealias AppLog = AppLogger
