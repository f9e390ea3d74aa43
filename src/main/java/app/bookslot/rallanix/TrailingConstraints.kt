/*
 * Starts an element at title's end, aligns its top with title and links its bottom to the parent
 * bottom. Its width wraps content but may shrink when space runs short.
 */
package app.bookslot.rallanix

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class TrailingConstraints(
    private val title: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(title.end)
        top.linkTo(title.top)
        bottom.linkTo(parent.bottom)
        width = Dimension.preferredWrapContent
    }
}
