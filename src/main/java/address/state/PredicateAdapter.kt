/*
 * Wraps a no-argument Boolean lambda as a BooleanPredicate, where test just invokes the lambda.
 * Exposing the lambda through FunctionAdapter lets equals and hashCode compare adapters by the
 * function they wrap.
 */
package address.state

import kotlin.jvm.internal.FunctionAdapter
import predicate.Predicates.BooleanPredicate

class PredicateAdapter(private val function: () -> Boolean) : BooleanPredicate, FunctionAdapter {
    override fun test(): Boolean = function()

    override val functionDelegate: Function<*>
        get() = function

    // Adapters wrapping the same function compare equal.
    override fun equals(other: Any?): Boolean =
        other is BooleanPredicate && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
