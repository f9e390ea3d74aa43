package product.ui

import D1.i_2
import H1.C_2
import H1.j_2
import H1.k_2

private class ConstrainWithBarrierLambda(
    private val imageBarrier: k_2,
    private val leftColumn: k_2
) : (j_2) -> Unit {
    /**
     * c.s runs first; only the leftColumn link carries i_2.j(16f) as offset.
     */
    override fun invoke(c: j_2) {
        c.s(C_2.a.a())
        c.i().a(imageBarrier.d())
        c.d().a(c.g().d())
        c.h().a(c.g().f())
        c.f().a(leftColumn.f(), i_2.j(16f))
    }
}
