package product.ui

import H1.j_2

private class ConstrainStartTopLambda : (j_2) -> Unit {
    companion object { val INSTANCE = ConstrainStartTopLambda() }
    /**
     * Three links to anchors of c.g, each with no offset argument.
     */
    override fun invoke(c: j_2) {
        c.i().a(c.g().g())
        c.h().a(c.g().f())
        c.f().a(c.g().e())
    }
}
