/*
 * Accepts a value only when every filter accepts it; an empty list accepts anything.
 */
package app.filter

class CompositeFilter(
    val filters: ArrayList<StringFilter>
) : StringFilter {

    var index = 0
    var label = ""

    override fun matches(value: String): Boolean {
        return filters.all { it.matches(value) }
    }
}
