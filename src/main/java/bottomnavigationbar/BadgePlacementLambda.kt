package bottomnavigationbar

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable

internal class BadgePlacementLambda(
    private val anchor: Placeable,
    private val measureScope: MeasureScope,
    private val badge: Placeable
) {
    fun placeChildren(scope: Placeable.PlacementScope) {
        with(scope) {
            anchor.place(0, 0)
            // Badge sits past the anchor's right edge, vertically centred on its top edge
            val x = anchor.width + measureScope.run { BadgeDimens.xOffset.roundToPx() }
            // Both offsets are negative. For a 14dp badge, x = anchor.width - 11dp and y = -7dp +
            // 6dp = -1dp.
            val y = -badge.height / 2 - measureScope.run { BadgeDimens.yOffset.roundToPx() }
            badge.place(x, y)
        }
    }
}
