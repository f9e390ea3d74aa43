/*
 * Passes the receiver to v_2.r0 with "headerImage", then to v_2.y. INSTANCE holds one shared
 * instance.
 */
package product.ui

import j1.v_2
import j1.x_2

private class HeaderImageSemantics : (x_2) -> Unit {
    companion object { val INSTANCE = HeaderImageSemantics() }
    override fun invoke(semantics: x_2) {
        v_2.r0(semantics, "headerImage")
        v_2.y(semantics)
    }
}
