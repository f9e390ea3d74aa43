/*
 * Sizes and offsets, in dp, for drawing a badge beside an icon.
 */
package bottomnavigationbar

import androidx.compose.ui.unit.dp

internal object BadgeDimens {
    val iconPadding = 4.dp
    val badgeSize = 7.dp
    val xOffset = (-11).dp
    val yOffset = (-6).dp
}
