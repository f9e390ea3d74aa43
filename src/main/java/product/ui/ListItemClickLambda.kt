/*
 * Forwards each scope, together with the captured item list, to c.q.
 */
package product.ui

import H1.S_2
import c1.f0_2

class ListItemClickLambda(
    private val c: S_2,
    private val item: List<*>
) : (f0_2.a_2) -> Unit {
    override fun invoke(scope: f0_2.a_2) = c.q(scope, item)
}
