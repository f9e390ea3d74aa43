/*
 * Renders a full-width banner, tagged for UI tests, that stacks a title, a progress bar and a
 * message. The single flag viewState.hasNoEarnedRewards picks both texts: when true, the
 * all-rewards-unlocked title and message; when false, the standard title and a message formatted
 * with viewState.remainingAmountToNextThreshold. The progress bar receives viewState.drateVel.
 */
package dratevel.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources3.StringIds
import app.typography.ThemeAccess
import androidx.compose.material3.Text
import loyalty.dratevel.DrateVelViewState

@Composable
fun DrateVelHowItWorksBanner(viewState: DrateVelViewState) {
    // The outer column only carries the width and the test tag; the inner column adds the themed
    // background and padding, so the tag's bounds include that padded area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("drateVelHowItWorksScreenBannerTestTag"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 12dp spacing between title, bar and message adds to each Text's own vertical
        // padding, so the title's 8dp and the message's 4dp widen those gaps further.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ThemeAccess.colors.background)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            val title = if (viewState.hasNoEarnedRewards) {
                stringResource(StringIds.threshold_rewards_how_it_works_banner_all_rewards_unlocked_title)
            } else {
                stringResource(StringIds.threshold_rewards_how_it_works_banner_title)
            }
            Text(
                text = title,
                modifier = Modifier
                    .padding(vertical = 8.dp),
                color = ThemeAccess.colors.textPrimary,
                style = ThemeAccess.typography.titleStyle
            )
            // Sits between title and message because the column lays children out in call order.
            drawDrateVelProgressBar(viewState.drateVel)
            val message = if (viewState.hasNoEarnedRewards) {
                stringResource(
                    StringIds.threshold_rewards_how_it_works_banner_all_rewards_unlocked_message
                )
            } else {
                // Only this branch reads remainingAmountToNextThreshold, filling the resource's
                // format argument; the unlocked branch ignores it.
                stringResource(
                    StringIds.threshold_rewards_banner_value_to_unlock_reward,
                    viewState.remainingAmountToNextThreshold
                )
            }
            Text(
                text = message,
                modifier = Modifier
                    .padding(vertical = 4.dp),
                color = ThemeAccess.colors.textPrimary,
                style = ThemeAccess.typography.bodyStyle
            )
        }
    }
}
