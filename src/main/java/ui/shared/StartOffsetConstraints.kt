/*
 * Constrains an element's start to ref's end plus offset and stretches its height from 12dp below
 * anchor to 12dp above the parent's bottom; with no end link, the width stays its own.
 */
package ui.shared

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Constraints with start offset
 */
internal class StartOffsetConstraints(
    private val ref: ConstrainedLayoutReference,
    private val offset: Dp,
    private val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(ref.end, margin = offset)
            linkTo(anchor.bottom, parent.bottom, 12.dp, 12.dp, bias = 0f)
            // Without fillToConstraints the height would wrap the content, and bias 0 would keep
            // it just under anchor.
            height = Dimension.fillToConstraints
        }
    }
}
