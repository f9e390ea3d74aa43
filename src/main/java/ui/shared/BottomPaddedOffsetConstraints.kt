package ui.shared

import H1.ConstrainScope
import H1.ConstrainedLayoutReference
import D1.Dp
import D1.dp

/**
 * Spans the parent horizontally with side padding, below [ref] by [offset].
 */
internal class BottomPaddedOffsetConstraints(
    private val ref: ConstrainedLayoutReference,
    private val offset: Dp
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            linkTo(parent.start, parent.end, 10.dp, 10.dp)
            // Same as BottomPaddedConstraints except the gap below ref comes from offset, not
            // 12dp.
            top.linkTo(ref.bottom, margin = offset)
        }
    }
}
