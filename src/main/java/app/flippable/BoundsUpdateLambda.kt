/*
 * Positioning callback that stores the node's bounds relative to its parent into a Rect state on
 * each global positioning pass.
 */
package app.flippable

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInParent

internal class BoundsUpdateLambda(private val state: MutableState<Rect>) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coordinates: LayoutCoordinates) {
        state.value = coordinates.boundsInParent()
    }
}
