package product.ui

import androidx.constraintlayout.compose.ConstrainScope as j_2

private class ConstrainAllSidesLambda : (j_2) -> Unit {
    companion object { val INSTANCE = ConstrainAllSidesLambda() }
    /**
     * Links top, start and end to the parent, with no offsets.
     */
    override fun invoke(c: j_2) {
        c.top.linkTo(c.parent.top)
        c.start.linkTo(c.parent.start)
        c.end.linkTo(c.parent.end)
    }
}
