package layout

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Mutable holder for an item's line index and position within that line,
 * together with the largest main and cross axis sizes of the line.
 */
class RowColumnLineInfo(
    private var lineIndex: Int = 0,
    private var positionInLine: Int = 0,
    private var maxMainAxisSize: Dp = 0.dp,
    private var maxCrossAxisSize: Dp = 0.dp
) {
    /**
     * Overwrites all four values together and combines nothing with earlier ones, so callers must
     * pass line maxima already computed.
     */
    public fun update(lineIndex: Int, positionInLine: Int, maxMainAxisSize: Dp, maxCrossAxisSize: Dp) {
        this.lineIndex = lineIndex
        this.positionInLine = positionInLine
        this.maxMainAxisSize = maxMainAxisSize
        this.maxCrossAxisSize = maxCrossAxisSize
    }
}
