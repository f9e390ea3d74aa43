/*
 * A singleton constraint block that pins an element's start and top to the parent's start and top.
 */
package app.bookslot.rallanix

import androidx.constraintlayout.compose.ConstrainScope

private object ParentAlignConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(parent.start)
        top.linkTo(parent.top)
    }
}
