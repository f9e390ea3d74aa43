package product.ui

import j1.i_2
import j1.v_2
import j1.x_2

private class SearchIconSemantics : (x_2) -> Unit {
    companion object { val INSTANCE = SearchIconSemantics() }
    /**
     * Passes "searchIcon" to v_2.r0 and i_2.b.a() to v_2.l0.
     */
    override fun invoke(semantics: x_2) {
        v_2.r0(semantics, "searchIcon")
        v_2.l0(semantics, i_2.b.a())
    }
}
