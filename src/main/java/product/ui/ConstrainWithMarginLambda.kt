/*
 * Places a composable between a barrier's bottom and the parent's bottom, leaving 10.dp on each
 * side, and aligns it to the parent's end.
 */
package product.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ConstrainWithMarginLambda(
    private val barrier: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * Only the first two links get 10.dp; end gets none.
     */
    override fun invoke(c: ConstrainScope) {
        c.top.linkTo(barrier.bottom, 10.dp)
        c.bottom.linkTo(c.parent.bottom, 10.dp)
        c.end.linkTo(c.parent.end)
    }
}
