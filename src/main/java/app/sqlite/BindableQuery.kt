/*
 * Holds an SQL string with an optional argument array and binds those arguments to a compiled
 * program by array position. bindTo hands the work to ArgumentBinder, which picks a bind call from
 * each argument's runtime type. Callers must therefore supply arguments in the same order as the
 * placeholders.
 */
package app.sqlite

import android.annotation.SuppressLint

class BindableQuery(
    override val sql: String,
    private val bindArgs: Array<Any?>? = null
) : SqliteQuery {

    override fun bindTo(statement: SqliteProgram) {
        ArgumentBinder.bindArguments(statement, bindArgs)
    }

    object ArgumentBinder {

        @SuppressLint("SyntheticAccessor")
        fun bindArguments(statement: SqliteProgram, bindArgs: Array<Any?>?) {
            // A null array binds nothing, so this call leaves every placeholder untouched.
            if (bindArgs == null) return
            // SQLite bind positions start at 1, so the argument at array index 0 goes to position
            // 1 and index 2 goes to position 3.
            bindArgs.forEachIndexed { index, arg ->
                val position = index + 1

                when (arg) {
                    null -> statement.bindNull(position)
                    is ByteArray -> statement.bindBlob(position, arg)
                    is Float -> statement.bindDouble(position, arg.toDouble())
                    is Double -> statement.bindDouble(position, arg)
                    is Long -> statement.bindLong(position, arg)
                    is Int -> statement.bindLong(position, arg.toLong())
                    is Short -> statement.bindLong(position, arg.toLong())
                    is Byte -> statement.bindLong(position, arg.toLong())
                    is String -> statement.bindString(position, arg)
                    is Boolean -> statement.bindLong(position, if (arg) 1 else 0)
                    else -> {
                        // Any other type, for example a List or a Char, stops binding with this
                        // exception, and the arguments before it stay bound.
                        throw IllegalArgumentException(
                            "Cannot bind $arg at index $position" +
                                " Supported types: Null, ByteArray, Float, Double, Long, Int, Short," +
                                " Byte, String"
                        )
                    }
                }
            }
        }
    }
}
