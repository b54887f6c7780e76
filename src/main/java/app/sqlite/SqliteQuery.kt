package app.sqlite

/**
 * Represents a SQLite query.
 *
 * [sql] SQL query string, may contain bind arguments.
 */
interface SqliteQuery {
    /** SQL query string, may contain bind arguments. */
    val sql: String
    /**
     * Bind the parameters of this query to a [statement].
     *
     * @param statement the statement bind parameters to.
     */
    fun bindTo(statement: SqliteProgram)
}
