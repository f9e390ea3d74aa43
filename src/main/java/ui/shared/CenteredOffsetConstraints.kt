/*
 * Constrains an element horizontally from ref's end plus offset to 14dp before the parent's end.
 * Vertically it fills the space from 12dp below anchor to 12dp above the parent's bottom.
 */
package ui.shared

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Constraints with start offset that also end at the parent's end.
 */
internal class CenteredOffsetConstraints(
    private val ref: ConstrainedLayoutReference,
    private val offset: Dp,
    private val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(ref.end, margin = offset)
            end.linkTo(parent.end, margin = 14.dp)
            linkTo(anchor.bottom, parent.bottom, 12.dp, 12.dp, bias = 0f)
            // fillToConstraints makes the height the full span between the two vertical links
            // instead of the content height.
            height = Dimension.fillToConstraints
        }
    }
}
