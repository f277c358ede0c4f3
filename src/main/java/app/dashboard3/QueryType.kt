package app.dashboard3

/** The language of a query the dashboard cache runs. */
typealias QueryType = query.QueryLanguage
