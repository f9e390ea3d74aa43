/*
 * Drives the onboarding tooltip on the shopping list screen, on top of the shared base view model.
 * On creation, a background coroutine loads the tooltip state. It publishes that state into a
 * private state flow only when the list has at least three countable items. That flow is mapped to
 * the UI model the tooltip host collects. Dismiss and Apply actions replace the current state with
 * the result the onboarding delegate returns, and the same delegate also does the loading.
 */
package com.alrato.groceries.features.shoppinglist.fragment.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ap0.DispatcherProvider
import bq0.OnboardingStateProvider
import dq0.BaseViewModel
import er0.OnboardingTooltipAction
import k40.ShoppingListOnboardingActionsDelegate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import li0.OnboardingStateData
import ui0.ShoppingListItem
import ui0.ShoppingListModel
import ur0.OnboardingTooltipUiModel
import vn.OnboardingTooltipHost
import vn.OnboardingViewModelDelegate
import xn0.ShoppingListRepository
import yp0.EventsProvider

class GroceriesShoppingListViewModel(
    savedStateHandle: SavedStateHandle,
    shoppingListRepository: ShoppingListRepository,
    eventsProvider: EventsProvider,
    private val onboardingViewModelDelegate: OnboardingViewModelDelegate,
    private val dispatcherProvider: DispatcherProvider,
    private val onboardingStateProvider: OnboardingStateProvider,
) : BaseViewModel(
    savedStateHandle = savedStateHandle,
    shoppingListRepository = shoppingListRepository,
    defaultDispatcher = dispatcherProvider,
    eventsProvider = eventsProvider
),
    ShoppingListOnboardingActionsDelegate,
    OnboardingTooltipHost {

    init {
        refreshShoppingCount()
    }

    /**
     * Starts from a default OnboardingStateData, so collectors of uiItems get a model for that
     * default before any loaded state is published.
     */
    private val stateFlow = MutableStateFlow(OnboardingStateData())
    /**
     * Recomputed for every new state; only currentStep, totalSteps and whether the status is
     * ongoing reach the UI model.
     */
    private val uiItems: Flow<OnboardingTooltipUiModel> = stateFlow.map { value ->
        onboardingStateProvider.toUiModel(
            currentStep = value.currentStep,
            totalSteps = value.totalSteps,
            isOngoing = value.status.isOngoing()
        )
    }

    override suspend fun loadTooltipState(
        screenName: String,
        stepCount: Int,
        canShow: Boolean,
    ): OnboardingStateData = onboardingViewModelDelegate.loadTooltipState(screenName, stepCount, canShow)

    suspend fun applyTooltipState(
        screenName: String,
        tooltipAnalyticsName: String?,
        stateData: OnboardingStateData,
    ): OnboardingStateData = onboardingViewModelDelegate.applyTooltipState(screenName, tooltipAnalyticsName, stateData)

    suspend fun dismissTooltipState(
        screenName: String,
        tooltipAnalyticsName: String?,
        stateData: OnboardingStateData,
    ): OnboardingStateData = onboardingViewModelDelegate.dismissTooltipState(screenName, tooltipAnalyticsName, stateData)

    /**
     * On init load the tooltip state and the shopping list, then count the items and publish the state if >= 3
     */
    private fun refreshShoppingCount() {
        viewModelScope.launch(
            dispatcherProvider.backgroundDispatcher()
        ) {
            val state = onboardingStateProvider.currentStepCount()
            // canShow is not passed, so the default declared on the overridden interface member
            // applies.
            val currentData = loadTooltipState(
                screenName = SHOPPING_LIST_SCREEN,
                stepCount = state,
            )
            // Takes only the first emission; a null model, or a flow that completes without
            // emitting, yields no items and ends in the early return below.
            val shoppingListModel: ShoppingListModel? = shoppingListFlow().firstOrNull()
            val itemList: List<ShoppingListItem> = shoppingListModel?.items ?: emptyList()
            var itemCount = 0

            // With checked items included every item counts; otherwise only unchecked ones do,
            // e.g. five items with three checked give 2, which is not published.
            if (shoppingListModel?.includeCheckedItems == true) {
                itemCount = itemList.size
            } else if (itemList.isEmpty()) {
                return@launch
            } else {
                for (item in itemList) {
                    if (!item.isChecked) {
                        itemCount++
                    }
                }
            }

            // Below three, stateFlow keeps its previous value and the loaded state is discarded.
            if (itemCount >= 3) {
                stateFlow.value = currentData
            }
        }
    }

    override fun tooltipUiModel(): Flow<OnboardingTooltipUiModel> = uiItems

    override fun onTooltipAction(action: OnboardingTooltipAction, analyticsName: String?) {
        viewModelScope.launch {
            // Actions other than Dismiss and Apply are ignored.
            if (action is OnboardingTooltipAction.Dismiss) {
                // update can rerun its lambda if the value changed concurrently, so the delegate
                // may be called more than once for one action.
                stateFlow.update { current ->
                    dismissTooltipState(
                        screenName = SHOPPING_LIST_SCREEN,
                        tooltipAnalyticsName = analyticsName,
                        stateData = current
                    )
                }
            } else if (action is OnboardingTooltipAction.Apply) {
                stateFlow.update { current ->
                    applyTooltipState(
                        screenName = SHOPPING_LIST_SCREEN,
                        tooltipAnalyticsName = analyticsName,
                        stateData = current
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Screen name passed to every delegate call, so load, apply and dismiss all use the same
         * value.
         */
        private const val SHOPPING_LIST_SCREEN = "shopping_list"
    }
}
