/*
 * Stretches an element to cover the referenced element. fillToConstraints makes the width follow
 * the start and end links, so the width is set along with them.
 */
package product.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class FillParentConstraints(
    private val layoutRef: ConstrainedLayoutReference
) {
    fun constrain(scope: ConstrainScope) = scope.run {
        width = Dimension.fillToConstraints
        start.linkTo(layoutRef.start)
        end.linkTo(layoutRef.end)
        top.linkTo(layoutRef.top)
        bottom.linkTo(layoutRef.bottom)
    }
}
