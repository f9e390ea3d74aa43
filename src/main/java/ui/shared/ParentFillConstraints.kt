/*
 * Constrains an element to stretch across the parent's full width and sit at its top; the class
 * holds no state, so one shared instance serves.
 */
package ui.shared

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Pins the element to the parent's start, end and top.
 */
internal class ParentFillConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            // fillToConstraints sizes the width from the start and end links instead of wrapping
            // the content.
            width = Dimension.fillToConstraints
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
        }
    }

    companion object {
        val PARENT_FILL = ParentFillConstraints()
    }
}
