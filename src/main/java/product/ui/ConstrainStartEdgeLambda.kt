package product.ui

import androidx.constraintlayout.compose.ConstrainScope as j_2

private class ConstrainStartEdgeLambda : (j_2) -> Unit {
    companion object { val INSTANCE = ConstrainStartEdgeLambda() }
    /**
     * Links only top and start to the parent; end is not touched.
     */
    override fun invoke(c: j_2) {
        c.top.linkTo(c.parent.top)
        c.start.linkTo(c.parent.start)
    }
}
