/*
 * Immutable state for a list of threshold rewards, starting as loading with an empty list. Its
 * flags are derived from the list and the error when each instance is built, including through
 * copy.
 */
package loyalty.dratevel

import app.button.RetryState
import app.persistent.PersistentList
import app.persistent.emptyPersistentList
import com.alrato.loyalty.hub.analytics.model.ThresholdRewardStatus
import com.alrato.loyalty.hub.presentation.dratevel.ui.model.UiThresholdReward

data class DrateVelViewState(
    val isLoading: Boolean = true,
    val periodEnd: String = "",
    val drateVel: PersistentList<UiThresholdReward> = emptyPersistentList(),
    val remainingAmountToNextThreshold: String = "£0.00",
    val isRefreshing: Boolean = false,
    val error: RetryState? = null,
    val rewardStatus: ThresholdRewardStatus? = null,
) {
    val hasRewards: Boolean = drateVel.isNotEmpty()
    val hasError: Boolean = error != null
    /**
     * True once loading ends and there is a reward or an error; for example, isLoading false with
     * an empty list and no error gives false.
     */
    val showContent: Boolean = !isLoading && (hasRewards || hasError)
    /**
     * True only when the list is non-empty and every item's isUnlocked is true; an empty list
     * gives false.
     */
    val hasNoEarnedRewards: Boolean = hasRewards && drateVel.all { it.isUnlocked }
}
