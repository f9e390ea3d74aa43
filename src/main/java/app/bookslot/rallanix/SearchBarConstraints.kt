/*
 * Places the search bar after title's end, top-aligned with title, and sizes both dimensions to
 * fill the span its links define.
 */
package app.bookslot.rallanix

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class SearchBarConstraints(
    private val title: ConstrainedLayoutReference,
    private val includeTopOption: Boolean,
    private val topOption: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(title.end)
        top.linkTo(title.top)
        // With the top option, the bar reaches down to topOption's top; without it, the bar
        // reaches down to the parent bottom.
        if (includeTopOption) {
            bottom.linkTo(topOption.top)
        } else {
            bottom.linkTo(parent.bottom)
            // A bias of 0 pulls the bar toward its top link.
            verticalBias = 0f
        }
        height = Dimension.fillToConstraints
        width = Dimension.fillToConstraints
    }
}
