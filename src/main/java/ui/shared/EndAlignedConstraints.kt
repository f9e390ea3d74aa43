/*
 * Constrains an element to sit 12dp below ref's bottom and 13dp in from the parent's start; with
 * no end link, it keeps its own width.
 */
package ui.shared

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

/**
 * Places the element below [ref], offset from the parent's start.
 */
internal class EndAlignedConstraints(
    private val ref: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(ref.bottom, margin = 12.dp)
            start.linkTo(parent.start, margin = 13.dp)
        }
    }
}
