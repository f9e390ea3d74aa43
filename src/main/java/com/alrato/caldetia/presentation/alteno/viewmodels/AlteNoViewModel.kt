/*
 * Finds a nearby branch from the device's location and reports the outcome. requestDeviceLocation
 * sets the button to loading, gets the device coordinates, then asks for collection branches for
 * the given service type and picks the first one within the distance threshold. A found branch
 * goes out on events once something collects it. A failed lookup, no branch in range or no
 * location is reported through the caller's screenEvent callback instead. The button returns to
 * enabled only after this whole chain finishes, and two further methods pass location-method and
 * permission data to tracking helpers.
 */
package com.alrato.caldetia.presentation.alteno.viewmodels

import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alrato.sdk.services.branch.model.FulfilmentType
import com.alrato.sdk.services.branch.model.GetBranchResponse
import com.alrato.sdk.services.branch.model.ServiceType
import com.alrato.ui.buttons.AlratoButtonState
import dh0.LocationMethodEventTracker
import eo.BranchLookup
import go.DeviceCoordinatesProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mf0.AlteNoEvent
import mf0.AlteNoScreenEvent
import mf0.AlteNoUiState
import on.FeatureToggleHelper
import qb0.Logger
import wm.LocationPermissionsMapper
import ym.AppLocationPermissionsProperty

internal class AlteNoViewModel(
    private val locationMethodEventTracker: LocationMethodEventTracker,
    private val getDeviceCoordinates: DeviceCoordinatesProvider,
    private val getBranchesByCoordinates: BranchLookup,
    private val appLocationPermissionsUserProperty: AppLocationPermissionsProperty,
    private val logger: Logger,
    featureToggleHelper: FeatureToggleHelper,
) : ViewModel() {

    /**
     * The toggle is read once, at construction, so a later change to it does not reach a live
     * screen.
     */
    private val mutableUiState = MutableStateFlow(
        AlteNoUiState(isNewDesignEnabled = featureToggleHelper.isNewLocationFlowEnabled()),
    )
    val uiState = mutableUiState.asStateFlow()

    /**
     * Carries one-off results such as a chosen branch, kept apart from uiState, which holds what
     * the screen renders.
     */
    private val eventChannel = MutableSharedFlow<AlteNoEvent>()
    val events = eventChannel.asSharedFlow()

    /**
     * Suspends until the matching handler returns, including any wait for an events collector, so
     * the caller's next step runs only after the outcome has been delivered.
     */
    private suspend fun fetchBranches(
        locationCoordinates: Location,
        screenEvent: (AlteNoScreenEvent) -> Unit,
    ) {

        getBranchesByCoordinates.execute(
            latitude = locationCoordinates.latitude,
            longitude = locationCoordinates.longitude,
            fulfilmentType = FulfilmentType.COLLECTION,
            serviceType = ServiceType.ENTERTAINING_PLACED_AT_HOME,
        ).onSuccess { getBranchByCoordinates ->
            handleBranchResponse(getBranchByCoordinates, screenEvent)
        }.onFailure { exception ->
            handleBranchError(exception, screenEvent)
        }
    }

    /**
     * Only logs and reports Failed; the caller resets the loading button.
     */
    private fun handleBranchError(
        it: Throwable,
        screenEvent: (AlteNoScreenEvent) -> Unit,
    ) {
        logger.e(TAG, it, "Failed to get branches by coordinates")
        screenEvent(AlteNoScreenEvent.Failed)
    }

    /**
     * Runs on success even when the list is empty; then no branch matches and NoBranchFound is
     * reported.
     */
    private suspend fun handleBranchResponse(
        it: GetBranchResponse,
        screenEvent: (AlteNoScreenEvent) -> Unit,
    ) {
        logger.d(TAG, message = "Successfully got branches by coordinates: $it")
        // Takes the first branch in list order whose distance is at most the threshold, not the
        // smallest distance: distances [0.3, 0.1, 0.05] select the 0.1 branch, and [0.25, 0.3]
        // select none.
        val branchOfInterest = it.branches.firstOrNull { branch ->
            branch.distance <= BRANCH_DISTANCE_THRESHOLD
        }

        logger.d(
            TAG,
            message = "branchOfInterest: $branchOfInterest)",
        )

        // The flow has no replay or buffer, so the emit first waits for a collector on events;
        // otherwise it would return at once and the event would be lost.
        branchOfInterest?.let { info ->
            eventChannel.subscriptionCount.first { it > 0 }
            eventChannel.emit(
                AlteNoEvent.BranchSelected(branch = info.branch),
            )
        } ?: screenEvent(AlteNoScreenEvent.NoBranchFound)
    }

    /**
     * The callback is invoked from the coroutine, after this method has already returned, and it
     * may be called with LocationUnavailable, Failed or NoBranchFound, or not at all when a branch
     * is emitted.
     */
    fun requestDeviceLocation(screenEvent: (AlteNoScreenEvent) -> Unit) {
        mutableUiState.update { state ->
            state.copy(buttonState = AlratoButtonState.Loading)
        }
        viewModelScope.launch {
            getDeviceCoordinates.execute()
                .onSuccess { location ->
                    logger.d(TAG, message = "Successfully got device coordinates: $location")
                    fetchBranches(location, screenEvent)
                }
                .onFailure { error ->
                    logger.e(TAG, error, "failed to get device coordinates")
                    screenEvent(AlteNoScreenEvent.LocationUnavailable)
                }
            // Runs after either outcome, and only once fetchBranches returns, so while a found
            // branch waits for an events collector the button stays in Loading.
            mutableUiState.update { state ->
                state.copy(buttonState = AlratoButtonState.Enabled())
            }
        }
    }

    fun trackLocationMethod(locationMethod: String) {
        locationMethodEventTracker.track(
            LocationMethodEventTracker.Selected(
                locationMethod = locationMethod,
            ),
        )
    }

    fun updateLocationPermissions(permissions: Map<String, Boolean>) {
        appLocationPermissionsUserProperty.track(
            AppLocationPermissionsProperty.Update(LocationPermissionsMapper.map(permissions)),
        )
    }

    private companion object {
        const val TAG = "AlteNoViewModel"
        /**
         * The comparison is inclusive, so a branch at exactly 0.2 counts as in range.
         */
        const val BRANCH_DISTANCE_THRESHOLD = 0.2f
    }
}
