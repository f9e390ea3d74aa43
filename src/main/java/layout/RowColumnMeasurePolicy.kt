package layout

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.LayoutDirection

/**
 * Measure policy whose main axis is horizontal or vertical depending on [isHorizontal].
 */
public interface RowColumnMeasurePolicy : AxisMeasurePolicy {
    /**
     * Decides, for every extension in this package, which arrangement, constraint builder and size
     * property applies.
     */
    public val isHorizontal: Boolean

    public fun horizontalArrangement(): Arrangements.Horizontal

    public fun verticalArrangement(): Arrangements.Vertical

    /**
     * layoutChildren adds the current line's cross axis offset to the value returned here.
     */
    public fun crossAxisPosition(
        placeable: Placeable,
        rowColumnParentData: RowColumnParentData?,
        crossAxisLayoutSize: Int,
        layoutDirection: LayoutDirection,
        beforeCrossAxisAlignmentLine: Int
    ): Int

    override fun Placeable.crossAxisSize(): Int

    /**
     * Cross axis alignment used when a child's parent data does not set one.
     */
    public fun arrangement(): CrossAxisAlignment

    override fun Placeable.mainAxisSize(): Int
}
