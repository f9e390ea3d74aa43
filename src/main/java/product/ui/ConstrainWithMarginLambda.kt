package product.ui

import D1.i_2
import H1.j_2
import H1.k_2

private class ConstrainWithMarginLambda(
    private val barrier: k_2
) : (j_2) -> Unit {
    /**
     * Only the first two links get i_2.j(10f); c.f gets none.
     */
    override fun invoke(c: j_2) {
        c.i().a(barrier.d(), i_2.j(10f))
        c.d().a(c.g().d(), i_2.j(10f))
        c.f().a(c.g().e())
    }
}
