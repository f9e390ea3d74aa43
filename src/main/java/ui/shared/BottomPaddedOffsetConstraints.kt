/*
 * Constrains an element between the parent's start and end with 10dp margins and places its top
 * below ref's bottom by a gap the caller chooses.
 */
package ui.shared

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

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
            // The gap comes from offset rather than a fixed value, so an offset of zero puts the
            // top flush with ref.
            top.linkTo(ref.bottom, margin = offset)
        }
    }
}
