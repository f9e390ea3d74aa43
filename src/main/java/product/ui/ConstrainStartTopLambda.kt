package product.ui

import androidx.constraintlayout.compose.ConstrainScope as j_2

private class ConstrainStartTopLambda : (j_2) -> Unit {
    companion object { val INSTANCE = ConstrainStartTopLambda() }
    /**
     * Three links to the parent, each with no offset argument.
     */
    override fun invoke(c: j_2) {
        c.top.linkTo(c.parent.top)
        c.start.linkTo(c.parent.start)
        c.end.linkTo(c.parent.end)
    }
}
