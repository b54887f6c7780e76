package app.sqlite

/** Represents a compiled query object that can be executed on a SQLite connection. */
interface SqliteStatement : SqliteProgram {

    /**
     * Execute this SQL statement and return the ID of the row inserted due to this call.
     *
     * @return the row ID of the inserted row.
     */
    fun executeInsert(): Long

    /**
     * Execute this SQL statement and return the number of rows affected.
     *
     * @return the number of rows affected by this SQL statement execution.
     */
    fun executeUpdateDelete(): Int
}
