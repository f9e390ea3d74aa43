/*
 * Places an element just below the referenced element and ending at that element's start edge.
 */
package product.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CenterAnchorConstraints(
    private val layoutRef: ConstrainedLayoutReference
) {
    fun constrain(scope: ConstrainScope) = scope.run {
        top.linkTo(layoutRef.bottom)
        end.linkTo(layoutRef.start)
    }
}
