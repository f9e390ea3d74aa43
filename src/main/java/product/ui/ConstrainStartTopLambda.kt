package product.ui

import androidx.constraintlayout.compose.ConstrainScope

private class ConstrainStartTopLambda : (ConstrainScope) -> Unit {
    companion object { val INSTANCE = ConstrainStartTopLambda() }
    /**
     * Three links to the parent, each with no offset argument.
     */
    override fun invoke(c: ConstrainScope) {
        c.top.linkTo(c.parent.top)
        c.start.linkTo(c.parent.start)
        c.end.linkTo(c.parent.end)
    }
}
