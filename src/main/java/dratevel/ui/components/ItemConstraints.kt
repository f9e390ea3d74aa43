/*
 * Stretches a view from item's end to label's start with fill-to-constraints width, and matches
 * item's top and bottom so it is centred vertically on item. In the progress bar, item is the
 * previous element and label is the reward circle.
 */
package dratevel.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ItemConstraints(
    private val item: ConstrainedLayoutReference,
    private val label: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {


    override fun invoke(constrainAs: ConstrainScope) {
        applyConstraints(constrainAs)
    }

    private fun applyConstraints(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(item.top)
            bottom.linkTo(item.bottom)
            start.linkTo(item.end)
            end.linkTo(label.start)
            width = Dimension.fillToConstraints
        }
    }

}
