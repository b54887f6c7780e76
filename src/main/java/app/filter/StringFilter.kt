/*
 * Single-method string test, declared as a fun interface so a lambda can implement it.
 */
package app.filter

fun interface StringFilter {
    fun matches(value: String): Boolean
}
