/*
 * Drives a location screen: it records permission and location-method analytics, and on request
 * fetches the device position and looks up collection branches near it. It then either emits the
 * first listed branch within a distance threshold as a selection event, or reports a services
 * state through a caller-supplied callback. Screen state lives in a StateFlow whose button is set
 * to loading before the lookup and back to enabled when the coroutine ends. Branch selections
 * travel separately on a SharedFlow.
 */
package app.location.inform

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics14.LocationMethodChosenEvent
import app.branch.BranchFetcher
import app.featuretoggle.FeatureToggleHelper
import app.location.LocationFetcher
import app.permissions.LocationPermissionsSettings
import app.permissions.model.PermissionsGrantState
import app.result.Box
import com.alrato.sdk.services.branch.model.FulfilmentType
import com.alrato.sdk.services.branch.model.GetBranchResponse
import com.alrato.sdk.services.branch.model.ServiceType
import com.alrato.ui.buttons.AlratoButtonState
import inform.location.AlteNoScreenState
import inform.location.LocationBranchSelection
import inform.location.LocationServicesState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import android.location.Location

internal class AlteNoViewModel(
    private val locationMethodEventTracker: LocationMethodChosenEvent,
    private val getDeviceCoordinates: LocationFetcher,
    private val getBranchesByCoordinates: BranchFetcher,
    private val appLocationPermissionsUserProperty: LocationPermissionsSettings,
    private val logger: Logger,
    featureToggleHelper: FeatureToggleHelper,
) : ViewModel() {

    /**
     * The feature toggle is read once at construction to seed the initial screen state.
     */
    private val deviceCoordinatesState =
        MutableStateFlow(AlteNoScreenState(featureToggleHelper.isSpgLocationServices))
    val state: StateFlow<AlteNoScreenState> = deviceCoordinatesState.asStateFlow()

    /**
     * With no replay or buffer, emit waits for current collectors, and a selection emitted while
     * nothing collects is dropped, so a selection first waits for a collector.
     */
    private val branchEvents = MutableSharedFlow<LocationBranchSelection>()
    val branchSelectionEvents: SharedFlow<LocationBranchSelection> = branchEvents.asSharedFlow()

    /**
     * Converts the raw permission-to-granted map into a grant state and records it as a user
     * property.
     */
    fun onPermissionsResult(permissions: Map<String, Boolean>) {
        appLocationPermissionsUserProperty.track(
            LocationPermissionsSettings.LocationPermissionsEvent(PermissionsGrantState.from(permissions)),
        )
    }

    fun trackLocationMethod(locationMethod: String) {
        locationMethodEventTracker.track(
            LocationMethodChosenEvent.LocationMethodBundle(
                locationMethod = locationMethod,
            ),
        )
    }

    /**
     * The callback runs later from the viewModelScope coroutine, not synchronously. It is not
     * called when a qualifying branch is found, because that outcome goes to branchSelectionEvents
     * instead.
     */
    fun fetchDeviceLocation(screenEvent: (LocationServicesState) -> Unit) {
        // Update UI to show loading state for button
        deviceCoordinatesState.update {
            it.copy(
                useMyLocationButtonState = AlratoButtonState.Loading,
            )
        }
        viewModelScope.launch {
            when (val result = getDeviceCoordinates.getCurrentLocation()) {
                is Box.Full -> {
                    logger.logDebug(TAG, message = "Successfully got device coordinates: ${result.value}")
                    findBranchesNearLocation(result.value, screenEvent)
                }

                is Box.Empty ->
                    {
                        logger.logError(TAG, result.cause, "failed to get device coordinates")
                        // A location failure maps to Enabled, while a branch lookup failure maps
                        // to Unknown and having no branch close enough maps to Disabled.
                        screenEvent(LocationServicesState.Enabled)
                    }
            }
            // Update UI to show button loading state completed
            deviceCoordinatesState.update {
                it.copy(
                    useMyLocationButtonState = AlratoButtonState.Enabled(),
                )
            }
        }
    }

    /**
     * Queries collection branches at the given coordinates, then passes a result to
     * emitBranchOfInterest or a failure to reportBranchLookupError.
     */
    private suspend fun findBranchesNearLocation(
        locationCoordinates: Location,
        screenEvent: (LocationServicesState) -> Unit,
    ) {
        when (
            val branchResponse =
                getBranchesByCoordinates.fetchBranch(
                    latitude = locationCoordinates.latitude,
                    longitude = locationCoordinates.longitude,
                    fulfilmentType = FulfilmentType.COLLECTION,
                    serviceType = ServiceType.ENTERTAINING_PLACED_AT_HOME,
                )
        ) {
            is Box.Full -> {
                emitBranchOfInterest(branchResponse.value, screenEvent)
            }

            is Box.Empty -> {
                reportBranchLookupError(branchResponse.cause, screenEvent)
            }
        }
    }

    /**
     * Logs the cause, which may be null, and tells the screen the state is Unknown.
     */
    private fun reportBranchLookupError(
        cause: Throwable?,
        screenEvent: (LocationServicesState) -> Unit,
    ) {
        logger.logError(TAG, cause, "Failed to get branches by coordinates")
        screenEvent(LocationServicesState.Unknown)
    }

    private suspend fun emitBranchOfInterest(
        branchResponse: GetBranchResponse,
        screenEvent: (LocationServicesState) -> Unit,
    ) {
        logger.logDebug(TAG, message = "Successfully got branches by coordinates: $branchResponse")
        // First branch within the 0.2 distance threshold
        val branchOfInterest =
            branchResponse.branches.firstOrNull { branch ->
                branch.distance <= 0.20f
            }
        logger.logDebug(TAG, message = "branchOfInterest: $branchOfInterest)")
        if (branchOfInterest != null) {
            // Suspends until at least one collector subscribes, so the emit below is not dropped.
            // If no collector ever appears, this waits until viewModelScope is cancelled.
            branchEvents.subscriptionCount.first { it > 0 }
            branchEvents.emit(LocationBranchSelection.BranchSelected(branchOfInterest.branch))
        } else {
            // Branches returned but none within 0.20 are treated the same as an empty list and
            // reported as Disabled.
            screenEvent(LocationServicesState.Disabled)
        }
    }

    companion object {
        /**
         * Log tag used by every debug and error message from this class.
         */
        private const val TAG = "AlteNoViewModel"
    }
}
