/*
 * Immutable name and file path pair, with data-class equality, hashing and copy.
 */
package app.model

data class LogItem(
    val name: String,
    val filePath: String
)
