package product.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private class ConstrainStartWithMarginLambda : (ConstrainScope) -> Unit {
    companion object { val INSTANCE = ConstrainStartWithMarginLambda() }
    /**
     * Like ConstrainStartEdgeLambda, but the top link also takes 16.dp.
     */
    override fun invoke(c: ConstrainScope) {
        c.top.linkTo(c.parent.top, 16.dp)
        c.start.linkTo(c.parent.start)
    }
}
