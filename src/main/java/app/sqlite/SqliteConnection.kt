package app.sqlite

import android.database.Cursor
import android.database.SQLException
import android.os.CancellationSignal
import java.io.Closeable

/**
 * Closeable, so it can be released with use {}; transactions go through beginTransaction,
 * setTransactionSuccessful and endTransaction.
 */
interface SqliteConnection : Closeable {

    /**
     * Runs the query with no cancellation signal; use the overload taking a CancellationSignal to
     * allow cancelling it.
     */
    fun query(query: SqliteQuery): Cursor


    /**
     * Begins a transaction.
     */
    fun beginTransaction()

    /**
     * Query the underlying database with the given [query] and optional cancellation signal.
     */
    fun query(query: SqliteQuery, signal: CancellationSignal?): Cursor

    /**
     * Return true if the underlying connection is open, false otherwise
     */
    val isOpen: Boolean

    /** Return true if the underlying database is in a transaction. */
    val inTransaction: Boolean

    /**
     * Ends a transaction.
     */
    fun endTransaction()

    /**
     * Compile a new [SqliteStatement] with the given [sql]
     */
    fun compileStatement(sql: String): SqliteStatement

    /**
     * Marks the current transaction as successful.
     */
    fun setTransactionSuccessful()

    /**
     * Lets other connections run while a transaction is in progress.
     */
    fun yieldIfContended()

    /**
     * Execute the given [sql] on the database without any output.
     *
     * @throws android.database.SQLException If executing the SQL statement fails.
     */
    @Throws(SQLException::class) fun execSQL(sql: String)
}
