/*
 * Stacks an optional book-slot nudge above an optional launchpad row in a full-width column, and
 * draws each part only when the state has data for it. Click and view callbacks pass straight
 * through to the child views, so this composable holds no state of its own. The two sections are
 * linked in one way: when the nudge is present, the launchpad's top padding is smaller.
 */
package app.home.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import homepage.QuickActionsState
import app.launchpad2.LaunchpadItem
import app.navigation8.LaunchpadView

@Composable
internal fun quickActionsView(
    state: QuickActionsState,
    onBookSlotClick: () -> Unit,
    onLaunchpadItemClick:
        (Int, LaunchpadItem) -> Unit,
    onLaunchpadViewed: () -> Unit,
    onLaunchpadItemViewed:
        (Int, LaunchpadItem) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Nudge (if needed)
        if (state.nudgeVariant != null) {
            BookSlotNudgeView(
                variant = state.nudgeVariant,
                onClick = onBookSlotClick
            )
        }

        // Launchpad
        if (!state.launchpadItems.isEmpty()) {
            // With the nudge shown, the launchpad sits 12 dp below it. Without the nudge it gets
            // 20 dp, so it keeps a larger margin when it is the first thing drawn.
            val topPadding =
                if (state.nudgeVariant != null) 12.dp
                else 20.dp

            // The 4 dp side insets and the 14 dp bottom inset stay fixed whether or not the nudge
            // is shown.
            LaunchpadView(
                items = state.launchpadItems,
                contentPadding =
                    PaddingValues(
                        start = 4.dp,
                        top = topPadding,
                        end = 4.dp,
                        bottom = 14.dp
                    ),
                onClickListener = onLaunchpadItemClick,
                onLaunchpadViewed = onLaunchpadViewed,
                onLaunchpadItemViewed = onLaunchpadItemViewed
            )
        }
    }
}
