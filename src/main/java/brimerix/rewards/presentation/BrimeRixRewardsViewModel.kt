/*
 * Holds the rewards screen state in a StateFlow that starts as the loading state, and refreshes
 * rewards on each ON_START event from the lifecycle flow collected in viewModelScope. Every state
 * change goes through updateViewState, which applies a builder from
 * BrimeRixRewardsViewStateProvider to the current value. A refresh first resets the state to
 * loading, then either merges the fetched rewards or replaces the state with an error state whose
 * retry calls the same refresh. Onboarding calls set or clear the onboarding field, and reward
 * action and impression callbacks go to the delegate.
 */
package brimerix.rewards.presentation

import actionsheet.SheetAction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contentcards.UiContentCard as ContentCard
import app.loyalty2.BrimeRixRewardsViewState
import app.onboarding3.OnboardingFlow
import app.rewards.LoyaltyRewardsUseCase as BrimeRixRewardsUseCase
import app.rewards.hub.RewardActionListener
import app.usecase.RefreshLoyaltyCustomer as RefreshBrimeRixCustomer
import app.usecase.ResolveLoyaltyOnboarding as ResolveBrimeRixOnboarding
import com.alrato.loyalty.hub.presentation.membership.onboarding.toUiOnboardingType
import com.alrato.sdk.shared.exceptions.NetworkException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import onboarding.OnboardingTypeSaver

@JvmSuppressWildcards
class BrimeRixRewardsViewModel(
    private val appLifecycleEvents: Flow<Lifecycle.Event>,
    private val getBrimeRixRewards: BrimeRixRewardsUseCase,
    private val getBrimeRixPendingOnboarding: ResolveBrimeRixOnboarding,
    private val onboardUser: OnboardingTypeSaver,
    private val hideBrimeRixTabBadge: RefreshBrimeRixCustomer,
    private val viewStateProvider: BrimeRixRewardsViewStateProvider,
    private val hubAnalyticsDelegate: RewardActionListener,
    private val logger: Logger
) : ViewModel(), RewardActionListener {
    /**
     * The default-constructed loading state is what collectors see until the first fetch finishes.
     */
    private val mutableState = MutableStateFlow(viewStateProvider.buildLoadingState())
    val state: StateFlow<BrimeRixRewardsViewState> = mutableState

    init {
        // Collection starts at construction and lasts until viewModelScope is cancelled.
        observeAppLifecycle()
    }

    /**
     * A null onboarding maps to a null UI type, which clears any onboarding held in the state.
     */
    private fun applyOnboardingResult(onboarding: OnboardingFlow?) {
        updateViewState { stateValue ->
            viewStateProvider.withOnboarding(
                currentState = stateValue,
                onboardingType = onboarding?.toUiOnboardingType()
            )
        }
    }

    private fun logOnboardingFailure(cause: Throwable?) {
        logger.logWarning(
            tag = TAG,
            throwable = cause,
            message = "Failed to check Member Club onboarding status"
        )
    }

    // Refreshes the rewards every time the app comes back to the foreground.
    private fun observeAppLifecycle() {
        viewModelScope.launch {
            // Each ON_START launches a new refresh, and earlier refreshes are not cancelled, so
            // whichever fetch finishes last writes the final state.
            appLifecycleEvents.collect { event ->
                when (event) {
                    Lifecycle.Event.ON_START -> refreshBrimeRixRewards()
                    else -> {
                        // Do nothing.
                    }
                }
            }
        }
    }

    private fun updateViewState(
        newStateBuilder: (BrimeRixRewardsViewState) -> BrimeRixRewardsViewState
    ) {
        // MutableStateFlow.update uses compare-and-set and may run the builder more than once, so
        // builders must be free of side effects.
        mutableState.update(newStateBuilder)
    }

    fun checkOnboardingStatus() {
        viewModelScope.launch {
            // The state update runs only after save returns. If save throws, the onboarding field
            // is left as it was.
            onboardUser.save(OnboardingFlow.MY_JOHN_LEWIS_ONBOARDING)
            updateViewState { stateValue ->
                viewStateProvider.toUserOnboarded(
                    currentState = stateValue
                )
            }
        }
    }

    fun refreshBrimeRixRewards() {
        // The whole state is replaced by a fresh default state, so earlier rewards, errors and
        // other fields are dropped.
        updateViewState { stateValue ->
            viewStateProvider.buildLoadingState()
        }

        viewModelScope.launch {
            val result = getBrimeRixRewards.fetchRewards()
            // The builder receives the latest state, so fields set meanwhile, such as onboarding,
            // survive the merge.
            result.onSuccess { rewards ->
                updateViewState { stateValue ->
                    viewStateProvider.withRewards(stateValue, rewards)
                }
            }

            // A Result is either a success or a failure, so exactly one of these branches runs.
            val rewardsException = result.exceptionOrNull()
            if (rewardsException != null) {
                logger.logError(
                    tag = TAG,
                    throwable = rewardsException,
                    message = "Member Club rewards refresh failed"
                )

                // The error state is built from scratch rather than from stateValue. Retry
                // references this method, so a retry repeats the loading-then-fetch cycle.
                updateViewState { stateValue ->
                    viewStateProvider.buildErrorState(
                        isNetworkException = rewardsException is NetworkException,
                        retryAction = this@BrimeRixRewardsViewModel::refreshBrimeRixRewards
                    )
                }
            }
        }
    }

    fun hideBrimeRixTabBadge() {
        viewModelScope.launch {
            // The result of refresh is not inspected, and no view state changes here.
            hideBrimeRixTabBadge.refresh()
        }
    }

    fun loadPendingOnboarding() {
        viewModelScope.launch {
            // On failure only a warning is logged, and the state keeps its previous onboarding
            // value.
            val pendingResult = getBrimeRixPendingOnboarding.resolveOnboarding()

            pendingResult.onSuccess { onboarding ->
                applyOnboardingResult(onboarding = onboarding)
            }

            val onboardingException = pendingResult.exceptionOrNull()
            if (onboardingException != null) {
                logOnboardingFailure(cause = onboardingException)
            }
        }
    }

    override fun onRewardActionSelected(action: SheetAction) {
        // The action is only forwarded, and view state is untouched.
        hubAnalyticsDelegate.onRewardActionSelected(action)
    }

    override fun onRewardImpression(reward: ContentCard, index: Int) {
        hubAnalyticsDelegate.onRewardImpression(reward, index)
    }

    companion object {
        private const val TAG = "BrimeRixRewardsViewModel"
    }

}
