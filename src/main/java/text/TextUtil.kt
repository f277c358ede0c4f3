package text

/** The app's string helpers, under the name the dispatchers use. */
typealias TextUtil = app.lambdas.StringBuilderUtils
