/*
 * True only when the Optional<Unit> signal holds a value.
 */
package app.productlist2

import app.utils.Optional

object ReadyPredicate : (Optional<Unit>) -> Boolean {
    override fun invoke(signal: Optional<Unit>) = signal.isPresent
}
