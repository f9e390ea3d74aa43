package product.ui

import androidx.constraintlayout.compose.ConstrainScope

private class ConstrainAllSidesLambda : (ConstrainScope) -> Unit {
    companion object { val INSTANCE = ConstrainAllSidesLambda() }
    /**
     * Links top, start and end to the parent, with no offsets.
     */
    override fun invoke(c: ConstrainScope) {
        c.top.linkTo(c.parent.top)
        c.start.linkTo(c.parent.start)
        c.end.linkTo(c.parent.end)
    }
}
