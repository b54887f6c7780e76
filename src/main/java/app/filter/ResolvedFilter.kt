/*
 * Evaluates the predicate with the resolver on each call; the value passed in plays no part in the
 * answer.
 */
package app.filter

import expressions.Expression
import expressions.ExpressionResolver

class ResolvedFilter(
    val predicate: Expression<Boolean>,
    val resolver: ExpressionResolver
) : StringFilter {
    override fun matches(value: String): Boolean {
        return predicate.evaluate(resolver)
    }
}
