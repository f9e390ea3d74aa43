package product.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope as j_2
import androidx.constraintlayout.compose.ConstrainedLayoutReference as k_2

private class ConstrainBelowWithMarginLambda(
    private val anchor: k_2
) : (j_2) -> Unit {
    /**
     * Same shape as ConstrainWithMarginLambda; only the anchor differs: 10.dp twice.
     */
    override fun invoke(c: j_2) {
        c.top.linkTo(anchor.bottom, 10.dp)
        c.bottom.linkTo(c.parent.bottom, 10.dp)
        c.end.linkTo(c.parent.end)
    }
}
