/*
 * Builds home-screen state from repository and experiment flows: onboarding progress, a membership
 * type gated by a one-way banner flag, an experiment-chosen Christmas advert, and a get-started
 * card state that combines that advert with the simpler-hub flag. The quick-actions flow starts a
 * slot-data collector in viewModelScope when the first checkout value arrives and stores each
 * emitted value in quickActionsData.
 */
package app.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import homepage.GetStartedCardState
import homepage.QuickActionsData
import app.onboarding.model.OnboardingProgress
import com.alrato.sdk.domain.core.loyalty.model.MembershipType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.withIndex

@HiltViewModel
class HomeViewModel @Inject constructor(
    appRepository: AppRepository,
    private val onboardingRepository: OnboardingRepository,
    private val experimentsHelper: ExperimentsHelper
) : ViewModel() {
    private val onboardingStateFlow = onboardingRepository.onboardingSteps

    private val onboardingProgressObserver: Flow<OnboardingProgress> =
        onboardingStateFlow.map {
            // getAccountIconOnboardingState() is called again on every onboarding emission, so
            // each progress value uses its state at that moment.
            getAccountIconOnboardingState().toOnboardingProgress(selectedStepIndex = it.stepIndex, totalSteps = it.totalSteps, justQuit = it.state.isOngoing)
        }

    /**
     * Only ever moves from false to true, and never back.
     */
    private var showBannerForFirsTime = false

    var quickActionsData: QuickActionsData? = null
        private set

    fun shouldShowBanner(): Boolean = showBannerForFirsTime

    fun setShowBannerForFirstTime(visible: Boolean) {
        // A false argument is ignored, so hiding is never recorded here.
        if (visible) showBannerForFirsTime = true
    }

    /**
     * The filter reads the banner flag per emission, so values arriving after it turns true are
     * dropped, as are null and non-member values.
     */
    val membershipType: LiveData<MembershipType?> =
        appRepository.membershipType
            .filter { !shouldShowBanner() && it?.isMember == true }
            .asLiveData()

    val christmasAdvertState =
        (experimentsHelper.christmasAdvert2024Test())
            .flatMapLatest { variant ->
                if (variant) {
                    experimentsHelper.christmasAdverts2024()
                } else {
                    flowOf(null)
                }
            }

    val getStartedCardState =
        experimentsHelper.simplerGetStartedHubEnabled()
            .combine(christmasAdvertState) { enabled, adState ->
                if (enabled && adState?.position == 1) {
                    GetStartedCardState(simplerGetStartedHubEnabled = true, christmasAdvertNeedsMargin = true)
                } else {
                    GetStartedCardState(simplerGetStartedHubEnabled = enabled, christmasAdvertNeedsMargin = false)
                }
            }

    fun bookSlotGetStartedNudgeState(checkoutEnabled: LiveData<Boolean>): Flow<QuickActionsData> {
        // replay = 1 lets each switch to true start from the latest in-progress value right away.
        val checkoutInProgress = MutableSharedFlow<Boolean>(replay = 1)
        var checkoutJob: Job? = null
        val observeCheckout = {
            checkoutJob?.cancel()
            checkoutJob = getSlotDataLiveData()
                .asFlow()
                .map { it.isAmending() || it.isCheckoutSubmitted() }
                .onEach(checkoutInProgress::emit)
                .launchIn(viewModelScope)
        }
        // The slot-data collector is shared by later values. checkoutInProgress replays its latest
        // value, so after a switch to true the inner flow starts from the current slot-data state.
        return checkoutEnabled.asFlow()
            .withIndex()
            // The slot data is only observed once the first value arrives
            .onEach { if (it.index == 0) observeCheckout() }
            .map { it.value }
            .flatMapLatest {
                if (it) {
                    checkoutInProgress.map { inProgress ->
                        QuickActionsData(if (!inProgress) experimentsHelper.quickActionsVariant() else null, inProgress)
                    }
                } else {
                    flowOf(QuickActionsData(null, false))
                }
            }
            .onEach(::updateQuickActionsState)
            .onCompletion { checkoutJob?.cancel() }
    }

    /**
     * Keeps the latest value for synchronous reads; it changes only while the flow is collected.
     */
    private fun updateQuickActionsState(data: QuickActionsData) {
        quickActionsData = data
    }
}
