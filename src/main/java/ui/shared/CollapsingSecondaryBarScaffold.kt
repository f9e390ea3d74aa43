/*
 * Builds a Material3 Scaffold whose top bar stacks a fixed bar above a TopAppBar that hides and
 * reappears with scrolling. The scaffold's modifier carries the nested scroll connection, so
 * scrolling the content updates topAppBarState. Values derived from its collapsedFraction and
 * overlappedFraction set two shadow elevations and a pixel offset, which is passed to
 * collapsingContent.
 */
package ui.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import kotlin.math.roundToInt
import theme.AppTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CollapsingSecondaryBarScaffold(
    content : @Composable (paddingValues : PaddingValues) -> Unit,
    modifier : Modifier = Modifier,
    barContent : @Composable () -> Unit = {},
    collapsingContent : @Composable (scrollOffset : Int) -> Unit = {}
) {
    val topAppBarState = rememberTopAppBarState()
    // enterAlways collapses the bar as the content scrolls forward and brings it back as soon as
    // the user scrolls back, at any list position.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior(topAppBarState)

    val collapseOffset = TopAppBarDefaults.TopAppBarExpandedHeight
    // Pixel size of the expanded bar height at the current density, used as the base for the
    // offset below.
    val collapseOffsetPx = with(LocalDensity.current) { collapseOffset.roundToPx() }

    val collapseFractionState by remember { derivedStateOf { topAppBarState.collapsedFraction } }
    val scrollBehaviorState by remember { derivedStateOf { topAppBarState.overlappedFraction } }
    // Moves the collapsing content up by half of the bar height as the bar collapses
    val tonalElevationState by remember(collapseFractionState, collapseOffsetPx) {
        // Example: with a height of 128 px and the bar half collapsed (0.5), the offset is -(0.5 *
        // 128 / 2) = -32 px; fully expanded gives 0.
        derivedStateOf {
            -(collapseFractionState * collapseOffsetPx / 2).roundToInt()
        }
    }
    val topAppBarElevationState by remember(collapseFractionState) {
        derivedStateOf {
            // The fixed bar casts a shadow only once the bar below it has started collapsing, so
            // an expanded layout stays flat.
            if (collapseFractionState == 0f) {
                0.dp
            } else {
                4.dp
            }
        }
    }
    val topAppBarScrollBehaviorState by remember(scrollBehaviorState, collapseFractionState) {
        derivedStateOf {
            // The outer shadow appears when content is scrolled under the bar (overlappedFraction
            // above 0) or when the bar is fully collapsed; otherwise it stays at 0dp.
            if (scrollBehaviorState == 0f && collapseFractionState != 1f) {
                0.dp
            } else {
                4.dp
            }
        }
    }

    // Without this connection the scaffold's scroll events never reach scrollBehavior, and the bar
    // would never collapse.
    val modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection)
    Scaffold(
        modifier = modifier,
        topBar = {
            Surface(
                shadowElevation = topAppBarScrollBehaviorState,
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Surface(
                        modifier = Modifier.zIndex(4f),
                        shadowElevation = topAppBarElevationState,
                        content = barContent
                    )
                    TopAppBar(
                        title = { collapsingContent(tonalElevationState) },
                        colors = TopAppBarDefaults.topAppBarColors(
                            containerColor = AppTheme.colors.background,
                            scrolledContainerColor = AppTheme.colors.background,
                            titleContentColor = AppTheme.colors.onBackground,
                            actionIconContentColor = AppTheme.colors.onBackground
                        ),
                        windowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
                        scrollBehavior = scrollBehavior
                    )
                }
            }
        },
        content = { paddingValues -> content(paddingValues) }
    )
}
