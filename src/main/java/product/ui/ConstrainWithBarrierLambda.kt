/*
 * Makes a composable span from imageBarrier's bottom down to the parent's bottom, and from the
 * parent's start to 16.dp before leftColumn's start.
 */
package product.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ConstrainWithBarrierLambda(
    private val imageBarrier: ConstrainedLayoutReference,
    private val leftColumn: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * The width is set first; only the leftColumn link carries 16.dp as offset.
     */
    override fun invoke(c: ConstrainScope) {
        // fillToConstraints sizes the width from the start and end links below, so both links are
        // needed.
        c.width = Dimension.fillToConstraints
        c.top.linkTo(imageBarrier.bottom)
        c.bottom.linkTo(c.parent.bottom)
        c.start.linkTo(c.parent.start)
        c.end.linkTo(leftColumn.start, 16.dp)
    }
}
