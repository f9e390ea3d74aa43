/*
 * Ties an element's baseline to title's baseline, its top to title's bottom and its bottom to the
 * parent bottom. Its width wraps content but can shrink to fit the constraints.
 */
package app.bookslot.rallanix

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class HeaderConstraints(
    private val title: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        baseline.linkTo(title.baseline)
        top.linkTo(title.bottom)
        bottom.linkTo(parent.bottom)
        width = Dimension.preferredWrapContent
    }
}
