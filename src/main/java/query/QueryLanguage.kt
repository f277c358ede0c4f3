package query

/** The language a query that the dashboard cache runs is written in. */
enum class QueryLanguage {
    SAQL
}
