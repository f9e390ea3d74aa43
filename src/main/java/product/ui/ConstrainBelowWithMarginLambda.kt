/*
 * Builds a constraint block that places a composable below the given anchor, with a 10.dp gap
 * under it and 10.dp above the parent's bottom.
 */
package product.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ConstrainBelowWithMarginLambda(
    private val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * Same shape as ConstrainWithMarginLambda; only the anchor differs: 10.dp twice.
     */
    override fun invoke(c: ConstrainScope) {
        c.top.linkTo(anchor.bottom, 10.dp)
        c.bottom.linkTo(c.parent.bottom, 10.dp)
        // Only the end is linked horizontally, so the start edge has no constraint.
        c.end.linkTo(c.parent.end)
    }
}
