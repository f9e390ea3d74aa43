/*
 * Places a view directly below item, with its start and end tied to item's start and end so it is
 * centred horizontally under it.
 */
package dratevel.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LabelConstraints
    (
    private val item: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {


    override fun invoke(constrainAs: ConstrainScope) {
        applyConstraints(constrainAs)
    }

    private fun applyConstraints(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(item.start)
            top.linkTo(item.bottom)
            end.linkTo(item.end)
        }
    }

}
