/*
 * Builds new BrimeRixRewardsViewState values from the constructor or by copy, never reading
 * outside state, so the ViewModel can run them safely inside retried atomic updates.
 */
package brimerix.rewards.presentation

import app.persistent.toPersistentList
import app.button.RetryState
import app.loyalty2.toRewardCard
import app.loyalty2.BrimeRixRewardsViewState
import app.resources3.StringIds
import com.alrato.loyalty.hub.presentation.membership.onboarding.UiOnboardingType
import com.alrato.ui.utils.StringContent
import reward.LoyaltyReward as BrimeRixReward

class BrimeRixRewardsViewStateProvider {
    /**
     * A count of 0 picks the zero-counter string, and any other count the plain counter string.
     * Both receive the count as text, e.g. 3 rewards gives argument "3".
     */
    private fun createCounterTitle(counter: Int): StringContent = StringContent.Resources(
        if (counter == 0) {
            StringIds.my_john_lewis_rewards_title_zero_counter
        } else {
            StringIds.my_john_lewis_rewards_title_counter
        },
        listOf(counter.toString())
    )

    fun buildErrorState(isNetworkException: Boolean, retryAction: () -> Unit) =
        BrimeRixRewardsViewState(
            isLoading = false,
            error = RetryState.create(!isNetworkException, retryAction),
        )

    fun buildLoadingState() = BrimeRixRewardsViewState()

    fun withOnboarding(
        currentState: BrimeRixRewardsViewState,
        onboardingType: UiOnboardingType?
    ) = currentState.copy(
        onboarding = onboardingType
    )

    fun withRewards(
        currentState: BrimeRixRewardsViewState,
        rewards: List<BrimeRixReward>
    ) = currentState.copy(
        isLoading = false,
        error = null,
        counterTitle = createCounterTitle(rewards.size),
        rewards = rewards.map(BrimeRixReward::toRewardCard).toPersistentList()
    )

    fun toUserOnboarded(currentState: BrimeRixRewardsViewState) = currentState.copy(
        onboarding = null
    )
}
