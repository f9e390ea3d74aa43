package product.ui

import H1.j_2

private class ConstrainStartEdgeLambda : (j_2) -> Unit {
    companion object { val INSTANCE = ConstrainStartEdgeLambda() }
    /**
     * Links only c.i and c.h to c.g(); c.f is not touched.
     */
    override fun invoke(c: j_2) {
        c.i().a(c.g().g())
        c.h().a(c.g().f())
    }
}
