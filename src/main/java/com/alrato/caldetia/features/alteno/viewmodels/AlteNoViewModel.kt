/*
 * Drives a screen that finds the branch the device is at. startLocationLookup puts the button into
 * a loading state, gets the device coordinates and asks for branches near them. It then either
 * emits a navigation event with the matched branch or reports the outcome through the caller's
 * screenEvent callback. UI state is exposed as a StateFlow and navigation as a SharedFlow. Screen
 * outcomes are not stored; they are only passed to the callback given for that lookup.
 */
package com.alrato.caldetia.features.alteno.viewmodels

import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alrato.sdk.services.branch.model.BranchInfo
import com.alrato.sdk.services.branch.model.FulfilmentType
import com.alrato.sdk.services.branch.model.GetBranchResponse
import com.alrato.sdk.services.branch.model.ServiceType
import com.alrato.ui.buttons.AlratoButtonState
import tracking.LocationMethodEventTracker
import featuretoggle.FeatureToggleHelper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import result.Result
import branches.GetBranchesByCoordinates
import devicelocation.GetDeviceCoordinates
import logging.LogHelper
import alteno.AlteNoNavigationEvent
import alteno.AlteNoScreenEvent
import alteno.AlteNoUiState

class AlteNoViewModel(
    private val locationMethodEventTracker: LocationMethodEventTracker,
    private val getDeviceCoordinates: GetDeviceCoordinates,
    private val getBranchesByCoordinates: GetBranchesByCoordinates,
    featureToggleHelper: FeatureToggleHelper,
    private val logger: LogHelper
) : ViewModel() {

    companion object

    /**
     * The selector visibility is read from the toggle once, at construction, so later toggle
     * changes do not update this state.
     */
    private val uiState = MutableStateFlow(
        AlteNoUiState(
            searchTypeSelectorIsVisible = featureToggleHelper.isSearchTypeSelectorEnabled()
        )
    )
    val uiStateFlow: StateFlow<AlteNoUiState> = uiState.asStateFlow()

    /**
     * No replay or buffer is configured, so an event emitted with no collector would be lost;
     * emitNearestBranch waits for a subscriber first.
     */
    private val navigationEvents = MutableSharedFlow<AlteNoNavigationEvent>()
    val navigationEventFlow: SharedFlow<AlteNoNavigationEvent> = navigationEvents.asSharedFlow()

    /**
     * Every outcome ends with the button back to Enabled. A location failure, a branch lookup
     * failure or no match each call screenEvent, while a match emits on navigationEventFlow
     * instead.
     */
    fun startLocationLookup(screenEvent: (AlteNoScreenEvent) -> Unit) {
        uiState.update {
            it.copy(
                buttonState = AlratoButtonState.Loading,
            )
        }
        viewModelScope.launch {
            when (val result = getDeviceCoordinates()) {
                is Result.Success -> {
                    logger.d("AlteNoViewModel", message = "Successfully got device coordinates: ${result.value}")
                    findBranchesNearLocation(result.value, screenEvent)
                }
                is Result.Failure -> {
                    logger.logError("AlteNoViewModel", result.value, "failed to get device coordinates")
                    screenEvent(AlteNoScreenEvent.LocationUnavailable)
                }
            }
            // Runs after whichever branch finished, including any suspension in
            // findBranchesNearLocation while it waits for a navigation collector, so the button
            // stays Loading until then.
            uiState.update {
                it.copy(
                    buttonState = AlratoButtonState.Enabled())
            }
        }
    }

    /**
     * Only records the selected method string; it does not start or change a lookup.
     */
    fun trackLocationMethod(locationMethod: String) {
        locationMethodEventTracker.track(LocationMethodEventTracker.Selected(locationMethod))
    }

    private suspend fun findBranchesNearLocation(
        locationCoordinates: Location,
        screenEvent: (AlteNoScreenEvent) -> Unit
    ) {
        // The fulfilment and service types are fixed here, so every lookup uses the same filters
        // and only the coordinates vary.
        when (
            val result = getBranchesByCoordinates(
                locationCoordinates.latitude,
                locationCoordinates.longitude,
                FulfilmentType.COLLECTION,
                ServiceType.ENTERTAINING_PLACED_AT_HOME,
            )) {
            is Result.Success -> emitNearestBranch(result.value, screenEvent)
            is Result.Failure -> handleBranchLookupFailure(result.value, screenEvent)
        }
    }

    private fun handleBranchLookupFailure(
        value: Throwable,
        screenEvent: (AlteNoScreenEvent) -> Unit
    ) {
        logger.logError("AlteNoViewModel", value, "Failed to get branches by coordinates")
        screenEvent(AlteNoScreenEvent.BranchLookupFailed)
    }

    private suspend fun emitNearestBranch(
        value: GetBranchResponse,
        screenEvent: (AlteNoScreenEvent) -> Unit
    ) {
        logger.d("AlteNoViewModel", message = "Successfully got branches by coordinates: $value")
        // The first branch within a distance of 0.2 counts as the one the device is at
        val branchOfInterest: BranchInfo? = value.branches.find { it.distance <= 0.2f }
        logger.d("AlteNoViewModel", message = "branchOfInterest: $branchOfInterest)")
        when (branchOfInterest) {
            null -> screenEvent(AlteNoScreenEvent.NoBranchFound)
            else -> {
                // Suspends until at least one collector is subscribed, so the BranchFound event is
                // not dropped while the screen is not yet collecting.
                navigationEvents.subscriptionCount.first { it > 0 }
                navigationEvents.emit(AlteNoNavigationEvent.BranchFound(branchOfInterest.branch))
            }
        }
    }
}
