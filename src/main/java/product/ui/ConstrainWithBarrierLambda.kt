package product.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.ConstrainScope as j_2
import androidx.constraintlayout.compose.ConstrainedLayoutReference as k_2

private class ConstrainWithBarrierLambda(
    private val imageBarrier: k_2,
    private val leftColumn: k_2
) : (j_2) -> Unit {
    /**
     * The width is set first; only the leftColumn link carries 16.dp as offset.
     */
    override fun invoke(c: j_2) {
        c.width = Dimension.fillToConstraints
        c.top.linkTo(imageBarrier.bottom)
        c.bottom.linkTo(c.parent.bottom)
        c.start.linkTo(c.parent.start)
        c.end.linkTo(leftColumn.start, 16.dp)
    }
}
