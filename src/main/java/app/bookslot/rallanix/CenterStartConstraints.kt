/*
 * A constraint block that links an element's start to header's end and its top to header's top,
 * and sets no size.
 */
package app.bookslot.rallanix

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class CenterStartConstraints(
    private val header: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(header.end)
        top.linkTo(header.top)
    }
}
