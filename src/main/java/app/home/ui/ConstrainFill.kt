/*
 * Constrains a composable to span the parent from start to end and sit 20 dp below its top.
 */
package app.home.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ConstrainFill : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Fill-to-constraints makes the width equal to the space between the start and end links
        // set below.
        scope.width = Dimension.fillToConstraints
        scope.top.linkTo(
            scope.parent.top,
            20.dp
        )
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
