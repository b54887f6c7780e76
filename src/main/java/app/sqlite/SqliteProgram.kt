package app.sqlite

import java.io.Closeable

/** Represents a program that can be executed on a SQLite connection. */
interface SqliteProgram : Closeable {

    /**
     * Bind a `NULL` value at the given [index].
     */
    fun bindNull(index: Int)

    /**
     * Bind a [String] [value] at the given [index].
     */
    fun bindString(index: Int, value: String)

    /**
     * Bind a [Double] [value] at the given [index].
     */
    fun bindDouble(index: Int, value: Double)

    /**
     * Bind a [Long] [value] at the given [index].
     */
    fun bindLong(index: Int, value: Long)

    /**
     * Bind a [ByteArray] [value] at the given [index].
     */
    fun bindBlob(index: Int, value: ByteArray)
}
