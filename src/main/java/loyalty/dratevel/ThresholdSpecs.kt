/*
 * Maps a goal's state to its visual specs: border, background and icon-tint colors plus an icon
 * drawable. Colors are composable lambdas, so they read AppTheme when invoked during composition
 * rather than when the singletons are created. Callers get one of three private objects through
 * forGoalState.
 */
package loyalty.dratevel

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.resources3.DrawableResources
import theme.AppTheme

internal sealed class ThresholdSpecs(
    val borderColor: @Composable () -> Color,
    val backgroundColor: @Composable () -> Color,
    val iconTint: @Composable () -> Color,
    @DrawableRes val iconRes: Int,
) {
    private object MetGoal : ThresholdSpecs(
        borderColor = { AppTheme.colors.metGoalBorderColor },
        backgroundColor = { AppTheme.colors.metGoalBackgroundColor },
        iconTint = { AppTheme.colors.metGoalIconTint },
        iconRes = DrawableResources.ic_check_selected,
    )
    private object CurrentGoal : ThresholdSpecs(
        borderColor = { AppTheme.colors.currentGoalBorderColor },
        backgroundColor = { AppTheme.colors.currentGoalBackgroundColor },
        iconTint = { AppTheme.colors.currentGoalIconTint },
        iconRes = DrawableResources.threshold_rewards_gift,
    )
    /**
     * Uses the same gift icon as CurrentGoal and differs only in its colors.
     */
    private object FutureGoal : ThresholdSpecs(
        borderColor = { AppTheme.colors.futureGoalBorderColor },
        backgroundColor = { AppTheme.colors.futureGoalBackgroundColor },
        iconTint = { AppTheme.colors.futureGoalIconTint },
        iconRes = DrawableResources.threshold_rewards_gift,
    )

    companion object {
        // Unlocked is checked before current, so (true, true) gives MetGoal, (false, true) gives
        // CurrentGoal and (false, false) gives FutureGoal.
        fun forGoalState(isUnlocked: Boolean, isCurrentGoal: Boolean): ThresholdSpecs = when {
            isUnlocked -> MetGoal
            isCurrentGoal -> CurrentGoal
            else -> FutureGoal
        }
    }
}
