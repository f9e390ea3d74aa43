package product.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope as j_2
import androidx.constraintlayout.compose.ConstrainedLayoutReference as k_2

private class ConstrainWithMarginLambda(
    private val barrier: k_2
) : (j_2) -> Unit {
    /**
     * Only the first two links get 10.dp; end gets none.
     */
    override fun invoke(c: j_2) {
        c.top.linkTo(barrier.bottom, 10.dp)
        c.bottom.linkTo(c.parent.bottom, 10.dp)
        c.end.linkTo(c.parent.end)
    }
}
