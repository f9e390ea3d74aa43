/*
 * Renders a tappable rewards banner from a DrateVelViewState by choosing one of three bodies: an
 * error alert with a retry action, a single-row unlocked message, or locked-rewards progress.
 * DrateVelHubBanner owns the analytics calls and the click handling. The locked and error bodies
 * share DrateVelBackgroundWithFooter for their title row and chevron. The state flags are checked
 * in a fixed order, so an error takes priority over both reward states.
 */
package dratevel.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import app.snackbar.helpers.clickableWithoutRipple
import app.resources3.DrawableResources
import app.resources3.StringIds
import app.rewards.hub.DrateVelListener as DrateVelAnalytics
import theme.AppTheme
import loyalty.dratevel.DrateVelViewState
import ui.shared.ProductAction
import ui.shared.WarningAlert

/**
 * Hub banner for threshold rewards. Shows an error banner, the all-rewards-unlocked state
 * or the locked rewards state, and reports appearance and clicks to analytics.
 */
@Composable
public fun DrateVelHubBanner(
    viewState: DrateVelViewState,
    drateVelAnalytics: DrateVelAnalytics,
    modifier: Modifier = Modifier,
    onBannerClick: () -> Unit
) {
    // Runs on every ON_RESUME of the current lifecycle owner, not only on first composition, so
    // returning to the screen reports the reward status to the analytics listener again.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        drateVelAnalytics.onThresholdRewardShareClicked(viewState.rewardStatus)
    }
    // The whole banner is one click target with no ripple. A tap first reports the reward status
    // to analytics and only then calls onBannerClick.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background)
            .clickableWithoutRipple(onClick = {
                drateVelAnalytics.onThresholdRewardInfoClicked(viewState.rewardStatus)
                onBannerClick()
            })
            .testTag("drateVelHubBannerTestTag")
    ) {
        if (viewState.hasError) {
            // Requires error to be non-null whenever hasError is true; otherwise the !! throws a
            // NullPointerException during composition.
            DrateVelErrorBanner(isRefreshing = viewState.isRefreshing, onRetry = viewState.error!!.retryAction)
        } else if (viewState.hasNoEarnedRewards) {
            // Chosen only when there is no error and hasNoEarnedRewards is true; any other state
            // falls through to LockedRewards.
            AllRewardsUnlocked()
        } else {
            LockedRewards(viewState)
        }
    }
}

/**
 * Banner content shown when all rewards have been unlocked
 */
@Composable
private fun AllRewardsUnlocked() {
    /** Title Line-1 with trailing arrow*/
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp, horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Drawn with isUnlocked true and isCurrentGoal false, fixed for this state whatever the
        // view state holds.
        drawThresholdReward(isCurrentGoal = false, isUnlocked = true)
        Spacer(modifier = Modifier.width(10.dp))
        // The weight of 1f makes the text take all the width left after the icon and spacers,
        // which keeps the chevron at the row's end.
        Text(
            text = stringResource(StringIds.threshold_rewards_hub_banner_all_rewards_unlocked),
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.text,
            style = AppTheme.typography.body
        )
        Spacer(modifier = Modifier.width(12.dp))
        Icon(
            painter = painterResource(DrawableResources.ic_chevron_right_slim),
            contentDescription = stringResource(StringIds.acc_threshold_rewards_hub_banner_click),
            tint = AppTheme.colors.textSecondary
        )
    }
}

/**
 * Banner content shown while rewards are still locked
 */

@Composable
private fun LockedRewards(viewState: DrateVelViewState) {
    DrateVelBackgroundWithFooter {
        drawDrateVelProgressBar(viewState.drateVel)
        Spacer(modifier = Modifier.height(12.dp))
        // remainingAmountToNextThreshold is passed as the format argument of the string resource,
        // so its text comes from the view state unchanged.
        Text(
            text = stringResource(StringIds.threshold_rewards_banner_value_to_unlock_reward, viewState.remainingAmountToNextThreshold),
            color = AppTheme.colors.text,
            style = AppTheme.typography.body
        )
        Spacer(modifier = Modifier.height(4.dp))
        // The 8dp bottom padding gives the locked banner its bottom spacing, since the container
        // adds no bottom padding of its own.
        Text(
            modifier = Modifier.padding(bottom = 8.dp),
            text = stringResource(StringIds.threshold_rewards_treats_reset, viewState.periodEnd),
            color = AppTheme.colors.text,
            style = AppTheme.typography.caption
        )
    }
}

/**
 * Banner container with a title row and trailing arrow above the given content
 */
@Composable
private fun DrateVelBackgroundWithFooter(content: @Composable () -> Unit) {
    // Pads only the top and sides. Each content block sets its own bottom spacing: 8dp for locked
    // rewards and 16dp for the error alert.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        /** Title Line-1 with trailing arrow*/
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = stringResource(StringIds.threshold_rewards_hub_banner_title),
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.text,
                style = AppTheme.typography.title
            )
            Icon(
                painter = painterResource(DrawableResources.ic_chevron_right_slim),
                contentDescription = stringResource(StringIds.acc_threshold_rewards_hub_banner_click),
                tint = AppTheme.colors.textSecondary
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // The content runs inside this Column, so its children stack below the title row and the
        // 12dp spacer.
        content()
    }
}

/**
 * Error banner to indicate reward data refresh failure
 */
@Composable
private fun DrateVelErrorBanner(isRefreshing: Boolean, onRetry: () -> Unit) {
    DrateVelBackgroundWithFooter {
        // Built once and shared by both alert branches, so the refreshing and idle alerts keep the
        // same width, bottom padding, merged accessibility node and test tag.
        val errorModifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
            // merges the alert's parts into a single accessibility node
            .semantics(mergeDescendants = true) {}
            .testTag("lastRefreshAlert")

        // While refreshing, the alert shows the refreshing label and gets no onCtaClick. onRetry
        // is passed only in the idle branch below.
        if (isRefreshing) {
            WarningAlert(
                modifier = errorModifier,
                title = stringResource(StringIds.threshold_rewards_error_title),
                message = ProductAction.TextValue(stringResource(StringIds.threshold_rewards_error_message)),
                ctaText = stringResource(StringIds.refreshing_cta)
            )
        } else {
            WarningAlert(
                modifier = errorModifier,
                title = stringResource(StringIds.threshold_rewards_error_title),
                message = ProductAction.TextValue(stringResource(StringIds.threshold_rewards_error_message)),
                ctaText = stringResource(StringIds.refresh_now_cta),
                onCtaClick = onRetry
            )
        }
    }
}
