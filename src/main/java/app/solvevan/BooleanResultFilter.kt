/*
 * Predicate that passes exactly when the wrapped Boolean is true.
 */
package app.solvevan

import app.utils.Optional

internal object BooleanResultFilter : Function1<Optional<Boolean>, Boolean> {
    override fun invoke(it: Optional<Boolean>): Boolean = it.get()
}
