package product.ui

import D1.i_2
import H1.j_2

private class ConstrainStartWithMarginLambda : (j_2) -> Unit {
    companion object { val INSTANCE = ConstrainStartWithMarginLambda() }
    /**
     * Like ConstrainStartEdgeLambda, but the c.i link also takes i_2.j(16f).
     */
    override fun invoke(c: j_2) {
        c.i().a(c.g().g(), i_2.j(16f))
        c.h().a(c.g().f())
    }
}
