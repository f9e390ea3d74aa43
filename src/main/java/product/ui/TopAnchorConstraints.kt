/*
 * Starts an element 2dp past the referenced element's start and centres it vertically in the
 * parent by linking its top and bottom.
 */
package product.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TopAnchorConstraints(
    private val layoutRef: ConstrainedLayoutReference
) {
    fun constrain(scope: ConstrainScope) = scope.run {
        start.linkTo(layoutRef.start, 2.dp)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
    }
}
