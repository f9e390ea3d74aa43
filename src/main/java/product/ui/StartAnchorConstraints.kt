/*
 * Places an element just after the referenced element's end edge, with their top edges aligned.
 */
package product.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class StartAnchorConstraints(
    private val layoutRef: ConstrainedLayoutReference
) {
    fun constrain(scope: ConstrainScope) = scope.run {
        start.linkTo(layoutRef.end)
        top.linkTo(layoutRef.top)
    }
}
