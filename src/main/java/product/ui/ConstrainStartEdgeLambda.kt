package product.ui

import androidx.constraintlayout.compose.ConstrainScope

private class ConstrainStartEdgeLambda : (ConstrainScope) -> Unit {
    companion object { val INSTANCE = ConstrainStartEdgeLambda() }
    /**
     * Links only top and start to the parent; end is not touched.
     */
    override fun invoke(c: ConstrainScope) {
        c.top.linkTo(c.parent.top)
        c.start.linkTo(c.parent.start)
    }
}
