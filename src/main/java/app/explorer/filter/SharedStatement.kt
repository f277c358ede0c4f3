package app.explorer.filter

/**
 * A statement shared by its [owner] (the database, or the runtime it is evaluated in), built from
 * the query that [createQuery] gives.
 */
abstract class SharedStatement(val owner: Any) {
    abstract fun createQuery(): String
}
