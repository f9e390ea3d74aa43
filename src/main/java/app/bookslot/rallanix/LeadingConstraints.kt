/*
 * A constraint block that starts an element at title's end edge and top-aligns it with title,
 * without setting a size.
 */
package app.bookslot.rallanix

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class LeadingConstraints(
    private val title: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(title.end)
        top.linkTo(title.top)
    }
}
