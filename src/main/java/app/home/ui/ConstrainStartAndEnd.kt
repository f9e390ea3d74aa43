/*
 * Pins a composable 30 dp below the parent's top and 5 dp in from its start; its width and end
 * stay unset.
 */
package app.home.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainStartAndEnd : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(
            scope.parent.top,
            30.dp
        )
        scope.start.linkTo(
            scope.parent.start,
            5.dp
        )
    }
}
