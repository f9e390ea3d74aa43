/*
 * Builds DrateVelViewState values for the spend-goals screen in four situations: from saved
 * navigation params, from a fetched SpendProgress, while a refresh is running, and after a network
 * failure. Each with* method copies the state it is given and overwrites only the fields it owns,
 * so callers must pass in the latest state. withRewards turns every threshold into a
 * UiThresholdReward and works out a reward status from the last unlocked threshold.
 */
package loyalty.dratevel.presentation

import app.persistent.toPersistentList
import app.button.RetryState
import com.alrato.loyalty.hub.analytics.model.ThresholdRewardStatus
import com.alrato.loyalty.hub.presentation.dratevel.ui.model.DrateVelParams
import com.alrato.loyalty.hub.presentation.dratevel.ui.model.UiThresholdReward
import loyalty.dratevel.DrateVelViewState
import app.rewards.model.MilestoneItem
import app.rewards.model.SpendProgress

class DrateVelStateMapper {

    /**
     * indexOfLast gives -1 when no threshold is unlocked, so adding 1 gives 0 and takeIf turns
     * that into null. For thresholds [unlocked, unlocked, locked] the index is 1, and 2 is passed
     * on, which is the 1-based position of the last unlocked threshold.
     */
    private fun computeRewardStatus(drateVel: SpendProgress): ThresholdRewardStatus? {
        val currentCompleteGoalIndex = drateVel.thresholds.indexOfLast { it.isUnlocked }
        return ThresholdRewardStatus.fromLastUnlockedRewardIndex(currentCompleteGoalIndex.plus(1).takeIf { it > 0 })
    }

    // The first goal only counts as in progress once something has been spent.
    private fun isInProgressGoal(
        currentIndex: Int,
        isCurrentGoal: Boolean,
        hasSomeSpentAmount: Boolean,
    ): Boolean {
        val isFirst = currentIndex == 0
        // Because && binds tighter than ||, this reads as (first and current and spent) or (not
        // first and current), so a goal that is not current never has progress. Index 0, current,
        // nothing spent gives false; index 2, current gives true.
        return isFirst && isCurrentGoal && hasSomeSpentAmount || !isFirst && isCurrentGoal
    }

    private fun toUiReward(
        milestone: MilestoneItem,
        isUnlocked: Boolean,
        isCurrentGoal: Boolean,
        hasProgress: Boolean,
    ) = UiThresholdReward(
        label = milestone.spendAmount,
        isUnlocked = isUnlocked,
        isCurrentGoal = isCurrentGoal,
        hasProgress = hasProgress,
    )

    /**
     * Builds one UiThresholdReward per threshold in the same order, so list positions match the
     * index checks in isInProgressGoal.
     */
    private fun toUiRewards(spendProgress: SpendProgress) =
        spendProgress.thresholds.mapIndexed { index, milestone ->
                val isCurrentGoal = milestone.isCurrentGoal
                toUiReward(
                    milestone = milestone,
                    isUnlocked = milestone.isUnlocked,
                    isCurrentGoal = isCurrentGoal,
                    hasProgress = isInProgressGoal(
                        currentIndex = index,
                        isCurrentGoal = isCurrentGoal,
                        hasSomeSpentAmount = spendProgress.isSpent,
                    )
                )
            }.toPersistentList()

    /**
     * Clears isLoading, isRefreshing and error together, so a successful fetch also removes an
     * earlier retry prompt.
     */
    fun withRewards(
        currentState: DrateVelViewState,
        drateVel: SpendProgress
    ) = currentState.copy(
        isLoading = false,
        periodEnd = drateVel.period,
        drateVel = toUiRewards(drateVel),
        remainingAmountToNextThreshold = drateVel.remainingAmountToNextThreshold,
        isRefreshing = false,
        error = null,
        rewardStatus = computeRewardStatus(drateVel)
    )

    /**
     * Leaves the rewards, period and remaining amount as they were, so data shown before the
     * failure stays on screen next to the retry state.
     */
    fun withNetworkError(
        currentState: DrateVelViewState,
        isNetworkAvailable: Boolean,
        retryAction: () -> Unit
    ) = currentState.copy(
        isLoading = false,
        isRefreshing = false,
        error = RetryState.create(
            isNetworkAvailable = isNetworkAvailable,
            retryAction = retryAction
        )
    )

    /**
     * Uses every constructor default, whereas defaultState sets isLoading to false.
     */
    fun emptyState(): DrateVelViewState = DrateVelViewState()

    /**
     * rewardStatus is not set here and keeps the constructor default.
     */
    fun fromParams(drateVelParams: DrateVelParams) =
        DrateVelViewState(
            isLoading = false,
            periodEnd = drateVelParams.periodEnd,
            drateVel = drateVelParams.drateVel.toPersistentList(),
            remainingAmountToNextThreshold = drateVelParams.remainingAmountToNextThreshold,
            isRefreshing = false,
            error = null
        )

    /**
     * Sets only isRefreshing; isLoading and any existing error stay as they were until withRewards
     * or withNetworkError replaces them.
     */
    fun withLoading(currentState: DrateVelViewState) =
        currentState.copy(isRefreshing = true)

    fun defaultState(): DrateVelViewState = DrateVelViewState(isLoading = false)
}
