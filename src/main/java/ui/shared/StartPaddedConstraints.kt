package ui.shared

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

/**
 * Places the element below [ref], spanning the parent's start to end.
 */
internal class StartPaddedConstraints(
    private val ref: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(ref.bottom, margin = 12.dp)
            // No horizontal margins are given, unlike the 12dp gap below ref.
            linkTo(parent.start, parent.end)
        }
    }
}
