package ui.shared

import H1.ConstrainScope
import H1.ConstrainedLayoutReference
import D1.dp

/**
 * Places the element below [ref], offset from the parent's start.
 */
internal class EndAlignedConstraints(
    private val ref: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            // Only top and start are linked, so the end and bottom stay unconstrained.
            top.linkTo(ref.bottom, margin = 12.dp)
            start.linkTo(parent.start, margin = 13.dp)
        }
    }
}
