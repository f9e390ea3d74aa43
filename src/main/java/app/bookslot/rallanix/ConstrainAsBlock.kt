package app.bookslot.rallanix

import H1.G_2
import H1.j_2
import H1.k0_2
import H1.k_2

/**
 * Function object accepted wherever a (j_2) -> Unit block is expected; it captures layoutRef for
 * the start link.
 */
internal class ConstrainAsBlock(private val layoutRef: k_2) : (j_2) -> Unit {
    override fun invoke(scope: j_2) {
        scope.applyConstraints()
    }


    // Links the start to the given reference and the top to the parent, both with default margins.
    private fun j_2.applyConstraints() {
        G_2.a(i(), layoutRef.d(), 0.0f, 0.0f, 6, null)
        k0_2.a(f(), g().e(), 0.0f, 0.0f, 6, null)
    }

}
