package product.ui

import D1.i_2
import H1.j_2
import H1.k_2

private class ConstrainBelowWithMarginLambda(
    private val anchor: k_2
) : (j_2) -> Unit {
    /**
     * Same shape as ConstrainWithMarginLambda; only the anchor differs: i_2.j(10f) twice.
     */
    override fun invoke(c: j_2) {
        c.i().a(anchor.d(), i_2.j(10f))
        c.d().a(c.g().d(), i_2.j(10f))
        c.f().a(c.g().e())
    }
}
