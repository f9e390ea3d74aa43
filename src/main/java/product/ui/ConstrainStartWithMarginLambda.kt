package product.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope as j_2

private class ConstrainStartWithMarginLambda : (j_2) -> Unit {
    companion object { val INSTANCE = ConstrainStartWithMarginLambda() }
    /**
     * Like ConstrainStartEdgeLambda, but the top link also takes 16.dp.
     */
    override fun invoke(c: j_2) {
        c.top.linkTo(c.parent.top, 16.dp)
        c.start.linkTo(c.parent.start)
    }
}
