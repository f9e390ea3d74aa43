package ui.shared

import H1.ConstrainScope
import H1.ConstrainedLayoutReference
import D1.dp

/**
 * Spans the parent horizontally with side padding, below [ref].
 */
internal class BottomPaddedConstraints(
    private val ref: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            // 10dp on each side, so the span is the parent's width minus 20dp.
            linkTo(parent.start, parent.end, 10.dp, 10.dp)
            top.linkTo(ref.bottom, margin = 12.dp)
        }
    }
}
