/*
 * Constrains a composable to wrap its width and sit 8 dp below the parent's top and 8 dp in from
 * its end.
 */
package app.home.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ConstrainCentered : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.width = Dimension.wrapContent
        scope.top.linkTo(scope.parent.top, 8.dp)
        scope.end.linkTo(scope.parent.end, 8.dp)
    }
}
