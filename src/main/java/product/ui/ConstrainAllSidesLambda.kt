package product.ui

import H1.j_2

private class ConstrainAllSidesLambda : (j_2) -> Unit {
    companion object { val INSTANCE = ConstrainAllSidesLambda() }
    /**
     * Links c.i, c.h and c.f to anchors of c.g, with no offsets.
     */
    override fun invoke(c: j_2) {
        c.i().a(c.g().g())
        c.h().a(c.g().f())
        c.f().a(c.g().e())
    }
}
