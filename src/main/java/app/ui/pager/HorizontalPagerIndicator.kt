package app.ui.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.typography.ThemeAccess
import kotlin.math.abs
import kotlin.math.sign

/**
 * Horizontal Pager indicator of [pageCount] offset as [pageOffsetPx] of [currentPage] and
 * [currentPageOffset] where absolute value of [currentPageOffset] will be the percentage of a
 * [unselectedColor] dot indicator of [spacing] between each dot.
 *
 * @param pageCount The total number of pages.
 * @param currentPage The current page.
 * @param currentPageOffset The current page offset.
 * @param pageOffsetPx Maps a page index to the position of the dot that represents it.
 * @param modifier The modifier.
 * @param selectedColor The color of the selected page.
 * @param unselectedColor The color of the un selected page.
 * @param shape The shape of each dot.
 * @param dotWidth the dot container's width.
 * @param dotHeight the dot container's height.
 * @param spacing space between dots.
 */
@Composable
fun HorizontalPagerIndicator(
    pageCount: Int,
    currentPage: Int,
    currentPageOffset: Float,
    modifier: Modifier = Modifier,
    pageOffsetPx: (Int) -> Int = { index -> index},
    selectedColor: Color = ThemeAccess.colors.indicatorSelected,
    unselectedColor: Color = ThemeAccess.colors.indicatorUnselected,
    dotWidth: Dp = 8.dp,
    dotHeight: Dp = dotWidth,
    spacing: Dp = dotWidth,
    shape: Shape = CircleShape,
) {
    val dotWidthPx = with(LocalDensity.current) { dotWidth.roundToPx() }
    val spacingPx = with(LocalDensity.current) { spacing.roundToPx() }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterStart,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            repeat(pageCount) {
                Box(
                    modifier = Modifier
                        .size(width = dotWidth, height = dotHeight)
                        .background(
                            color = unselectedColor,
                            shape = shape,
                        ),
                )
            }
        }
        // Drawn after the row in the same Box, so the selected dot sits on top of the unselected
        // dots. CenterStart makes x = 0 line up with the first dot.
        Box(
            modifier = Modifier
                .offset {
                    val currentPageOffsetStartPx = pageOffsetPx(currentPage)
                    // sign is -1, 0 or 1, so the neighbour is the previous page on a backward
                    // swipe and the next page on a forward one. At 0, start and end are the same
                    // page.
                    val currentPageOffsetEndPx = pageOffsetPx(currentPage + currentPageOffset.sign.toInt())
                    // Example with the default mapping: currentPage 2, offset -0.25 gives (1 - 2)
                    // * 0.25 + 2 = 1.75. Clamped to [0, pageCount - 1] so the dot stays within the
                    // row. With no pages the range is [0, 0].
                    val offsetPx = ((currentPageOffsetEndPx - currentPageOffsetStartPx) * abs(currentPageOffset) + currentPageOffsetStartPx)
                        .coerceIn(0f, (pageCount - 1).coerceAtLeast(0).toFloat())
                    // One page step is a dot width plus a gap. For example, 8dp + 8dp at density 2
                    // gives 32px, so 1.75 moves the dot 56px.
                    IntOffset(
                        x = ((spacingPx + dotWidthPx) * offsetPx).toInt(),
                        y = 0,
                    )
                }
                .size(
                    width = dotWidth,
                    height = dotHeight,
                )
                .then(
                    if (pageCount > 0) {
                        Modifier
                            .background(selectedColor, shape,)
                    } else {
                        // With no pages the selected dot gets no background and stays invisible.
                        Modifier
                    },
                ),
        )
    }
}
