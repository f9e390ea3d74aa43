/*
 * Places every measured child at (0, 0) in list order, so later children are drawn over earlier
 * ones.
 */
package app.flippable

import androidx.compose.ui.layout.Placeable

internal class PlaceablesLayoutLambda(private val placeables: List<Placeable>) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(layout: Placeable.PlacementScope) = placeables.forEach { placeable ->
        with(layout) { placeable.place(0, 0) }
    }
}
