/*
 * Adds tooltip onboarding for the shopping list screen on top of the shopping list view model. On
 * creation it fetches onboarding progress and the first shopping list content on the io
 * dispatcher, and publishes that progress to stateFlow only when the list is long enough.
 * onboardingTooltipState turns each stored state into an OnboardingProgress through
 * OnboardingSteps. Next and Dismiss actions pass the current state to TooltipOnboardingInteractor
 * and write back the result with a compare-and-set retry.
 */
package app.shoppinglist.onboarding

import analytics5.EventFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.alrato.sdk.domain.core.onboarding.OnboardingStateData
import app.dispatch.DispatcherProvider
import app.featuretoggle.FeatureToggleHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.onboarding5.StepAction
import onboarding.OnboardingProgress
import app.shoppinglist.onboarding2.OnboardingSteps
import app.shoppinglist.ShoppingListRepository
import app.shoppinglist.viewmodel.ShoppingListViewModel
import app.tooltip.onboarding.OnboardingProgressSource
import app.tooltip.onboarding.TooltipOnboardingInteractor

class ShoppingListOnboardingViewModel internal constructor(
    savedStateHandle: SavedStateHandle,
    shoppingListRepository: ShoppingListRepository,
    eventsProvider: EventFactory,
    private val onboardingViewModelDelegate: TooltipOnboardingInteractor,
    featureToggleHelper: FeatureToggleHelper,
    private val dispatcherProvider: DispatcherProvider,
    private val onboardingStateProvider: OnboardingSteps
) : ShoppingListViewModel(savedStateHandle, featureToggleHelper, shoppingListRepository, dispatcherProvider, eventsProvider),
    OnboardingTooltipSource,
    OnboardingProgressSource {

    companion object {
        /**
         * Screen name passed to the interactor on every progress, advance and dismiss call.
         */
        private const val SCREEN_SHOPPING_LIST = "shopping_list"

        // Minimum number of items for the onboarding tooltip to show
        private const val MIN_ITEM_COUNT = 3
    }

    /**
     * Holds a default OnboardingStateData until the item check or an action writes a real one.
     */
    private val stateFlow = MutableStateFlow(OnboardingStateData())

    init {
        checkShoppingListStep()
    }

    override val onboardingTooltipState: Flow<OnboardingProgress> =
        stateFlow.map { onboardingStateProvider.createStep(it.stepIndex, it.totalSteps, it.state.isOngoing()) }

    private fun checkShoppingListStep() {
        viewModelScope.launch(dispatcherProvider.io()) {
            val stateData = getProgress(SCREEN_SHOPPING_LIST, onboardingStateProvider.getStepCount())
            val content = shoppingListFlow().first()
            val hasTickedItems = content?.areTickedItemsVisible ?: false
            val items = content?.items ?: emptyList()
            // With ticked items visible, every item counts. Otherwise only unticked ones do, and
            // an empty list ends the check early.
            val count =
                if (hasTickedItems) {
                    items.size
                } else {
                    if (items.isEmpty()) return@launch
                    items.count { !it.isTicked }
                }
            // For example, 4 items with 2 ticked and ticked items hidden gives 2, which is below
            // 3, so the progress is never published.
            if (count >= MIN_ITEM_COUNT) {
                stateFlow.value = stateData
            }
        }
    }

    /**
     * Returns the interactor's advanced state without storing it, and onActionClicked writes it to
     * stateFlow.
     */
    suspend fun loadOnboardingState(screenName: String, tooltipAnalyticsName: String?, stateData: OnboardingStateData): OnboardingStateData {
        return onboardingViewModelDelegate.advanceTooltip(screenName, tooltipAnalyticsName, stateData)
    }

    /**
     * Returns the dismissed state from the interactor, also leaving stateFlow to the caller.
     */
    suspend fun saveOnboardingState(screenName: String, tooltipAnalyticsName: String?, stateData: OnboardingStateData): OnboardingStateData {
        return onboardingViewModelDelegate.dismissTooltip(screenName, tooltipAnalyticsName, stateData)
    }

    override fun onActionClicked(action: StepAction, analyticsName: String) {
        viewModelScope.launch {
            when (action) {
                is StepAction.Next -> {
                    // If stateFlow changes while the suspending call runs, compareAndSet fails and
                    // the step is redone from the newer value, so a concurrent update is not
                    // overwritten.
                    do {
                        val previousValue = stateFlow.value
                        val newValue = loadOnboardingState(SCREEN_SHOPPING_LIST, analyticsName, previousValue)
                    } while (!stateFlow.compareAndSet(previousValue, newValue))
                }
                is StepAction.Dismiss -> {
                    // Same retry as Next, but saving instead of loading.
                    do {
                        val previousValue = stateFlow.value
                        val newValue = saveOnboardingState(SCREEN_SHOPPING_LIST, analyticsName, previousValue)
                    } while (!stateFlow.compareAndSet(previousValue, newValue))
                }
            }
        }
    }

    /**
     * Forwards to the interactor, which decides the progress for the screen and step count.
     */
    override suspend fun getProgress(screenName: String, stepCount: Int, canShow: Boolean): OnboardingStateData {
        return onboardingViewModelDelegate.getProgress(screenName, stepCount, canShow)
    }
}
