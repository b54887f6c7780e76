/*
 * Accepts a string when the RegexPattern, built once from the constructor's pattern, matches it.
 */
package app.filter

import matching.RegexPattern

class PatternFilter(pattern: String) : StringFilter {

    val regex = RegexPattern(pattern)

    override fun matches(value: String): Boolean {
        return regex.matches(value)
    }
}
