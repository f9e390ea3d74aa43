package ui.shared

import H1.ConstrainScope
import H1.ConstrainedLayoutReference
import H1.Dimension
import D1.Dp
import D1.dp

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
            // Horizontal position comes from ref, vertical span from anchor; these may be two
            // different references.
            start.linkTo(ref.end, margin = offset)
            linkTo(anchor.bottom, parent.bottom, 12.dp, 12.dp, bias = 0f)
            height = Dimension.a()
        }
    }
}
