package ui.shared

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Spans the element between the parent's start and end, below [ref].
 */
internal class TopAlignedConstraints(
    private val ref: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * Both horizontal sides link to the parent with no margins, and the top sits directly on ref's
     * bottom.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            linkTo(parent.start, parent.end)
            top.linkTo(ref.bottom)
        }
    }
}
