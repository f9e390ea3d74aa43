/*
 * A constraint block that starts an element at topStart's end edge and lines up its top with
 * topStart's top.
 */
package app.bookslot.rallanix

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class BottomAnchorConstraints(
    private val topStart: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(topStart.end)
        top.linkTo(topStart.top)
    }
}
