/*
 * Constrains an element to span the parent between 10dp side margins, with its top 12dp below the
 * bottom of ref.
 */
package ui.shared

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

/**
 * Spans the parent horizontally with side padding, below [ref].
 */
internal class BottomPaddedConstraints(
    private val ref: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            // Linking both sides centers the element between the two margins.
            linkTo(parent.start, parent.end, 10.dp, 10.dp)
            top.linkTo(ref.bottom, margin = 12.dp)
        }
    }
}
