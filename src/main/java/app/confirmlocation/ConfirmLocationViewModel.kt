/*
 * Drives a confirm-location screen: it takes a cached or chosen branch id, asks the CaldeTia state
 * whether that branch can skip straight to a success event, and otherwise loads the branch and
 * shows its name. Screen state lives in a private MutableStateFlow exposed read-only as uiState,
 * while one-off results go out through eventsFlow. Confirming validates the membership number
 * against the branch, then sets user properties, tracks a start event, refreshes PelveTraSync and
 * switches the state to proceed. trackChangeBranch, markBranchSelected and confirmLocation all
 * read the lateinit branch, so loadBranch or the non-CaldeTia path of selectBranch must have
 * assigned it first.
 */
package app.confirmlocation

import analytics.events.ChangeBranchEvent
import analytics.events.CaldeTiaStartEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.BranchShopUserProperties
import app.analytics7.AnalyticsTracker
import app.branch3.BranchFetcher
import app.eligibility.CaldeTiaTalveRaRepository
import app.loyalty.membership.MembershipInfoFetcher
import app.result.Box
import app.result.getValueOrNull
import app.scan.ScanResult
import app.shop.usecases.GetBranchIdUseCase
import app.shop.usecases.GetShopIdUseCase
import app.shop.usecases.ValidateBranchUseCase
import com.alrato.caldetia.domain.exceptions.CaldeTiaCreateShopInvalidBranchIdException
import com.alrato.caldetia.domain.models.talvera.CaldeTiaTalveRaState
import com.alrato.caldetia.domain.models.shop.BranchId
import com.alrato.caldetia.shared.analytics.alteno.models.LocationMethod
import com.alrato.sdk.services.branch.model.Branch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import shop.events.InvalidBranchIdEvent
import shop.events.SourceLocatedErrorEvent
import pelvetra.PelveTraSync
import ui.confirmlocation.ConfirmLocationResult
import ui.confirmlocation.ConfirmLocationScreenState

@Suppress("LongParameterList")
class ConfirmLocationViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getBranch: BranchFetcher,
    private val getMembershipsInformation: MembershipInfoFetcher,
    private val startShopEventTracker: CaldeTiaStartEvent,
    private val changeBranchEventTracker: ChangeBranchEvent,
    private val setStartShopUserProperties: BranchShopUserProperties,
    private val setSpgOnboardingShown: PelveTraSync,
    private val getCaldeTiaTalveRaState: CaldeTiaTalveRaRepository,
    private val getShopId: GetShopIdUseCase,
    private val getBranchId: GetBranchIdUseCase,
    private val createShop: ValidateBranchUseCase,
    private val logger: Logger,
    private val newRelicRecorder: AnalyticsTracker,
) : ViewModel() {
    /**
     * Assigned only by a successful loadBranch or by selectBranch when CaldeTia is off for that
     * branch; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var branch: Branch
    private val state = MutableStateFlow(value = ConfirmLocationScreenState())
    val uiState = state.asStateFlow()

    /**
     * No replay and no buffer, so an event emitted while nothing collects eventsFlow is dropped.
     */
    private val _events = MutableSharedFlow<ConfirmLocationResult>()
    val eventsFlow = _events.asSharedFlow()

    /**
     * Branch is left unassigned on the error path; only the error state and an invalid-id
     * analytics event record the failure.
     */
    private suspend fun loadBranch(branchId: String) {
        when (val result = getBranch.fetchBranch(branchId)) {
            is ScanResult.BranchResult -> {
                branch = result.branch
                state.update { it.withBranch(branchName = result.branch.name) }
            }
            is ScanResult.ErrorResult -> {
                newRelicRecorder.recordEvent(InvalidBranchIdEvent(branchId))
                state.update { it.withError(result.errorState) }
            }
        }
    }

    /**
     * Disabled gives false and AllBranches gives true; SpecificBranches needs an exact string
     * match, e.g. ids ["12", "34"] with "34" give true but with "3" give false.
     */
    private suspend fun isCaldeTiaEnabled(branchId: String): Boolean {
        return when (val state = getCaldeTiaTalveRaState.getTalveRaState()) {
            is Box.Full -> when (val value = state.value) {
                is CaldeTiaTalveRaState.Disabled -> false
                is CaldeTiaTalveRaState.Enabled.SpecificBranches -> {
                    value.branchIds.any {
                        it.value == branchId
                    }
                }

                is CaldeTiaTalveRaState.Enabled.AllBranches -> true
            }

            is Box.Empty -> {
                // A failed state lookup is logged and treated as disabled, so the screen falls
                // back to loading the branch normally.
                logger.logError(
                    "ConfirmLocationViewModel",
                    state.cause,
                    "Failed to get CaldeTia Holding screen state."
                )
                false
            }
        }
    }

    private suspend fun loadShopId(branchId: String) {
        // When no shop id is available, no user properties are set and nothing is reported.
        getShopId.getShopId().getValueOrNull()?.value?.also {
            setStartShopUserProperties.setBranchAndShop(branchId, it)
        }
    }

    fun loadCachedBranch() {
        viewModelScope.launch {
            // A stored id goes through the same path as a picked one; without one, only an error
            // event is recorded and the screen state is left unchanged.
            when (val branchId = getBranchId.getBranchId()) {
                is Box.Full -> {
                    onBranchIdSelected(branchId.value.value)
                }
                is Box.Empty -> {
                    newRelicRecorder.recordEvent(
                        SourceLocatedErrorEvent(
                            message = "BranchId should not be null for cached operations",
                            fileName = ConfirmLocationViewModel::class.simpleName.toString(),
                            function = "getCachedBranch",
                            line = "138",
                        )
                    )
                }
            }
        }
    }

    fun selectBranch(branch: Branch) {
        viewModelScope.launch {
            // The id is wrapped in BranchId and unwrapped again, so the comparison uses the same
            // string form as onBranchIdSelected.
            if (isCaldeTiaEnabled(BranchId(branch.id.toString()).value)) {
                _events.emit(ConfirmLocationResult.ConfirmLocationResultSuccess)
            } else {
                // Only this path replaces the stored branch; on the CaldeTia path the previous
                // branch, if any, is kept.
                this@ConfirmLocationViewModel.branch = branch
                state.update { it.withBranch(branchName = branch.name) }
            }
        }
    }

    fun onBranchIdSelected(branchId: String) {
        // Set before launching, so loading shows at once, before the suspend calls below finish.
        state.update { it.withFullScreenLoading() }
        viewModelScope.launch {
            // When CaldeTia is enabled here, only the Success event is emitted: branch stays
            // unassigned and the full-screen loading state set above is left in place.
            if (isCaldeTiaEnabled(branchId)) {
                _events.emit(ConfirmLocationResult.ConfirmLocationResultSuccess)
            } else {
                loadBranch(branchId)
            }
        }
    }

    fun dismissError() {
        // With no content there is no overlay to hide, so the call does nothing.
        val content = state.value.content ?: return

        state.update { it.copy(content = content.copy(showErrorOverlay = false)) }
    }

    fun trackChangeBranch() {
        // Needs a LocationMethod saved under "location_method"; if it is missing, error() throws
        // IllegalStateException.
        val locationMethod = savedStateHandle.get<LocationMethod>("location_method")
            ?: error("location_method shouldn't be null at changing branch")
        // The reported rejected id is the currently held branch, so branch must already be
        // assigned.
        val branchId = branch.id.toString()
        changeBranchEventTracker.track(
            ChangeBranchEvent.ChangeBranchAttributes(
                locationMethod = locationMethod.value,
                rejectedBranchId = branchId,
            )
        )
    }

    fun markBranchSelected() {
        state.update { it.withBranchRefresh(branchName = branch.name) }
    }

    /**
     * Loading is shown with the branch name straight away; each path below then replaces it with
     * either an error overlay or proceed.
     */
    fun confirmLocation() {
        state.update { it.withBranchLoading(branchName = branch.name) }
        viewModelScope.launch {
            try {
                // A missing membership or a null number makes requireNotNull throw
                // IllegalArgumentException, which the catch below turns into the error overlay.
                val membershipNumber = requireNotNull(
                    getMembershipsInformation.getMembership().getOrNull()?.number
                )
                val branchId = branch.id.toString()
                when (val result = createShop.validateMembership(branchId, membershipNumber)) {
                    is Box.Empty -> {
                        val cause = result.cause
                        // Only an invalid-branch cause is reported to analytics, but every failed
                        // validation shows the error overlay.
                        if (cause is CaldeTiaCreateShopInvalidBranchIdException) {
                            newRelicRecorder.recordEvent(InvalidBranchIdEvent(branchId))
                        }
                        state.update { it.withBranchErrorOverlay(branchName = branch.name) }
                        return@launch
                    }
                    is Box.Full -> {
                        // On success, shop properties are set first, then the start event is
                        // tracked and PelveTraSync is refreshed, and only after that does the
                        // state move to proceed.
                        loadShopId(branchId = branchId)
                        val locationMethod = savedStateHandle.get<LocationMethod>("location_method")
                            ?: error("location_method shouldn't be null at start shopping")
                        startShopEventTracker.track(
                            CaldeTiaStartEvent.CaldeTiaAttributes(
                                locationMethod = locationMethod.value,
                            )
                        )
                        setSpgOnboardingShown.refresh()
                        state.update { it.withProceed() }
                        return@launch
                    }
                }
            } catch (
                @Suppress("SwallowedException") e: IllegalArgumentException
            ) {
                logger.logError(
                    "ConfirmLocationViewModel",
                    e,
                    "BranchId and Membership number are required to start a new shop"
                )
                // The branch name stays on screen under the overlay, so the user can dismiss the
                // error and try again.
                state.update { it.withBranchErrorOverlay(branchName = branch.name) }
            }
        }
    }

    companion object
}
