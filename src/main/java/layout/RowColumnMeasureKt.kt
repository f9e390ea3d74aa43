/*
 * Extension helpers let one row-or-column measure policy work in main/cross axis terms, mapping
 * them onto horizontal or vertical calls according to isHorizontal. createConstraints,
 * arrangeChildren and the size helpers pick the row or column variant of each operation.
 * layoutChildren then places one line of children, adding that line's cross axis offset to each
 * child's own cross axis alignment.
 */
package layout

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.LayoutDirection

fun RowColumnMeasurePolicy.createConstraints(
    mainAxisMin: Int,
    mainAxisMax: Int,
    crossAxisMin: Int,
    crossAxisMax: Int,
    prioritize: Boolean
): Long =
    if (isHorizontal) {
        // Both branches take the same argument order, so callers never reorder main and cross
        // bounds themselves.
        rowConstraints(prioritize, mainAxisMin, mainAxisMax, crossAxisMin, crossAxisMax)
    } else {
        columnConstraints(prioritize, mainAxisMin, mainAxisMax, crossAxisMin, crossAxisMax)
    }

/**
 * Reads y0 for a horizontal policy and B0 otherwise; crossAxisSize reads the same two values the
 * other way round, so the pair always names distinct dimensions.
 */
fun RowColumnMeasurePolicy.mainAxisSize(placeable: Placeable): Int = if (isHorizontal) {
    placeable.y0
} else {
    placeable.B0
}

/**
 * The first argument to align is the free cross axis space, e.g. crossAxisSize 100 and a child
 * cross size of 40 give 60. For a horizontal policy the cross axis is vertical, so Ltr is passed
 * instead of the real layout direction.
 */
fun RowColumnMeasurePolicy.childCrossAxisPosition(
    child: Placeable,
    parentData: RowColumnParentData?,
    crossAxisSize: Int,
    layoutDirection: LayoutDirection,
    beforeCrossAxisAlignmentLine: Int
): Int {
    // Falls back to the policy's own cross axis alignment when the child does not set one.
    return (parentData?.crossAxisAlignment ?: arrangement()).align(
        crossAxisSize - child.crossAxisSize(),
        if (isHorizontal) LayoutDirection.Ltr else layoutDirection,
        child,
        beforeCrossAxisAlignmentLine,
    )
}

fun RowColumnMeasurePolicy.crossAxisSize(placeable: Placeable): Int = if (isHorizontal) {
    placeable.B0
} else {
    placeable.y0
}

/**
 * Places the children from [startIndex] until [endIndex], shifting each one by the
 * cross axis offset of the current line when offsets are given.
 */
fun RowColumnMeasurePolicy.layoutChildren(
    placeables: Array<Placeable?>,
    measureScope: MeasureScope,
    beforeCrossAxisAlignmentLine: Int,
    mainAxisPositions: IntArray,
    mainAxisLayoutSize: Int,
    crossAxisLayoutSize: Int,
    crossAxisOffsets: IntArray?,
    currentLineIndex: Int,
    startIndex: Int,
    endIndex: Int
): MeasureResult {
    // Swaps the main and cross sizes back into width and height, so a vertical policy's main size
    // becomes the height.
    val layoutWidth = if (isHorizontal) mainAxisLayoutSize else crossAxisLayoutSize
    val layoutHeight = if (isHorizontal) crossAxisLayoutSize else mainAxisLayoutSize
    return measureScope.layout(layoutWidth, layoutHeight) {
        // A null offsets array means a single line placed at cross offset 0.
        val crossAxisOffset = crossAxisOffsets?.get(currentLineIndex) ?: 0
        for (i in startIndex until endIndex) {
            // Every slot in the range must be measured already, or this throws.
            val placeable = placeables[i]!!
            val parentData = rowColumnParentData(placeable)
            // Uses the interface's crossAxisPosition, not childCrossAxisPosition above.
            val childCrossAlignment = crossAxisPosition(
                placeable,
                parentData,
                crossAxisLayoutSize,
                measureScope.layoutDirection,
                beforeCrossAxisAlignmentLine
            )
            val crossAxis = crossAxisOffset + childCrossAlignment
            if (isHorizontal) {
                // mainAxisPositions is indexed relative to startIndex, e.g. startIndex 3 and i 5
                // read entry 2, so it needs endIndex - startIndex entries.
                placeable.h(mainAxisPositions[i - startIndex], crossAxis)
            } else {
                placeable.h(crossAxis, mainAxisPositions[i - startIndex])
            }
        }
    }
}

fun RowColumnMeasurePolicy.arrangeChildren(
    mainAxisSize: Int,
    sizes: IntArray,
    outPositions: IntArray,
    measureScope: MeasureScope
) {
    // Only the horizontal arrangement gets the layout direction, so only rows can follow
    // right-to-left order. outPositions is passed as the array that receives the children's main
    // axis positions.
    if (isHorizontal) {
        horizontalArrangement().arrange(
            measureScope,
            mainAxisSize,
            sizes,
            measureScope.layoutDirection,
            outPositions
        )
    } else {
        verticalArrangement().arrange(
            measureScope,
            mainAxisSize,
            sizes,
            outPositions
        )
    }
}
