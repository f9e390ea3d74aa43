package product.ui

import j1.i_2
import j1.v_2
import j1.x_2

private class FavouriteIconSemantics : (x_2) -> Unit {
    companion object { val INSTANCE = FavouriteIconSemantics() }
    /**
     * Passes "favouriteIcon" to v_2.r0 and i_2.b.a() to v_2.l0.
     */
    override fun invoke(semantics: x_2) {
        v_2.r0(semantics, "favouriteIcon")
        v_2.l0(semantics, i_2.b.a())
    }
}
