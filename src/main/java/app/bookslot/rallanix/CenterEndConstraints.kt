/*
 * A constraint block placing an element after header's end edge, top-aligned with header, with its
 * width and height left at their defaults.
 */
package app.bookslot.rallanix

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class CenterEndConstraints(
    private val header: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(header.end)
        top.linkTo(header.top)
    }
}
