/*
 * Wraps Material3's ScrollableTabRow in a full-width Box so the row can be narrower than the bar
 * and still be placed within it. The indicator, divider, tabs and edge padding are all passed
 * through unchanged.
 */
package tabs.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * A scrollable row of tabs that takes only the width its tabs need and sits at [alignment] within
 * the full-width bar, which is filled with [containerColor].
 */
@Composable
fun GroupTabRow(
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.CenterStart,
    containerColor: Color,
    edgePadding: Dp,
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit,
    divider: @Composable () -> Unit,
    tabs: @Composable () -> Unit,
) {
    // The caller's modifier goes on the Box, not the tab row, so size and placement modifiers
    // apply to the whole bar; this background fills the space beside a narrow row.
    Box(
        modifier = modifier.fillMaxWidth().background(containerColor),
        contentAlignment = alignment,
    ) {
        // wrapContentWidth lets the row take its measured width, which gives the Box's alignment
        // room to place it; containerColor is repeated so the row and the bar match.
        ScrollableTabRow(
            selectedTabIndex = selectedIndex,
            modifier = Modifier.wrapContentWidth(),
            containerColor = containerColor,
            edgePadding = edgePadding,
            indicator = indicator,
            divider = divider,
            tabs = tabs,
        )
    }
}
