/*
 * Drives the confirm-location screen: it resolves a branch, decides from the cached
 * CaldeTiaTalveRaState whether that branch is allowed, and otherwise shows the branch name so the
 * user can start a shop there. Branch choices arrive through refreshCachedBranch, onBranchSelected
 * or selectBranch, and each of them runs isBranchAllowed. refreshCachedBranch and onBranchSelected
 * then either emit BranchAllowed on eventFlow or fetch the branch through loadBranch. The resolved
 * branch is kept in a lateinit field that trackChangeBranch, setBranchName and startShopping read,
 * so they need a branch stored first. startShopping creates the shop with the member's membership
 * number, then records user properties, analytics and the onboarding flag, and reports failures
 * through state.
 */
package com.alrato.caldetia.presentation.confirmlocation.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import branchlookup.BranchGateway
import branchresult.BranchResult
import cacheresult.CacheResult
import cacheresult.getOrNull
import com.alrato.caldetia.domain.exceptions.CaldeTiaCreateShopInvalidBranchIdException
import com.alrato.caldetia.domain.models.talvera.CaldeTiaTalveRaState
import com.alrato.caldetia.domain.models.shop.BranchId
import com.alrato.caldetia.shared.analytics.alteno.models.LocationMethod
import com.alrato.sdk.services.branch.model.Branch
import confirmlocationui.ConfirmLocationEvent
import confirmlocationui.ConfirmLocationState
import talvera.GetCaldeTiaTalveRaState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import membershipaccess.MembershipRepository
import monitoring.NewRelicRecorder
import monitoringevents.InvalidBranchIdEvent
import monitoringevents.NewRelicError
import onboarding.SetSpgOnboardingShown
import shopsession.CreateShop
import shopsession.GetBranchId
import shopsession.GetShopId
import shoptracking.ChangeBranchEventTracker
import shoptracking.StartShopEventTracker
import userproperties.SetStartShopUserProperties

internal class ConfirmLocationViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getBranch: BranchGateway,
    private val getMembership: MembershipRepository,
    private val startShopEventTracker: StartShopEventTracker,
    private val changeBranchEventTracker: ChangeBranchEventTracker,
    private val setStartShopUserProperties: SetStartShopUserProperties,
    private val setSpgOnboardingShown: SetSpgOnboardingShown,
    private val getCaldeTiaTalveRaState: GetCaldeTiaTalveRaState,
    private val getShopId: GetShopId,
    private val getBranchId: GetBranchId,
    private val createShop: CreateShop,
    private val logger: Logger,
    private val newRelicRecorder: NewRelicRecorder,
) : ViewModel() {
    /**
     * Set only by loadBranch on success or by selectBranch for a branch that is not allowed;
     * reading it before either has run throws UninitializedPropertyAccessException.
     */
    private lateinit var branch: Branch
    private val mutableState = MutableStateFlow(
        ConfirmLocationState(),
    )
    val state = mutableState.asStateFlow()

    /**
     * Built with no replay and no buffer, so an event emitted while nothing collects is dropped,
     * and emit suspends until the current collectors have received it.
     */
    private val mutableEvents = MutableSharedFlow<ConfirmLocationEvent>()
    val eventFlow: SharedFlow<ConfirmLocationEvent> = mutableEvents.asSharedFlow()

    private suspend fun loadBranch(branchId: BranchId) {
        when (val result = getBranch(branchId)) {
            is BranchResult.Success -> {
                // The field is stored before the state update because the later actions read the
                // branch name and id from it.
                branch = result.branch
                mutableState.update { currentState ->
                    currentState.withBranchName(branchName = branch.name)
                }
            }

            is BranchResult.Failure -> {
                // The failed id is reported to the recorder, then the state carries the error from
                // the result.
                newRelicRecorder.recordError(InvalidBranchIdEvent(branchId.unboxed))
                mutableState.update { currentState ->
                    currentState.withError(error = result.error)
                }
            }
        }
    }

    private suspend fun isBranchAllowed(branchId: BranchId): Boolean {
        // A failed read counts as not allowed, so callers fall back to showing the branch; for
        // example SpecificBranches holding ids A and B allows B but not C.
        return when (val result = getCaldeTiaTalveRaState()) {
            is CacheResult.Success -> {
                when (val state = result.value) {
                    is CaldeTiaTalveRaState.Disabled -> false
                    is CaldeTiaTalveRaState.Enabled.AllBranches -> true
                    is CaldeTiaTalveRaState.Enabled.SpecificBranches -> {
                        state.branchIds.any { it == branchId }
                    }
                }
            }

            is CacheResult.Failure -> {
                logger.error(
                    TAG,
                    result.error,
                    "Failed to get CaldeTia Holding screen state.",
                )
                false
            }
        }
    }

    private suspend fun storeShopId(branchId: String) {
        // User properties are set only when a shop id can be read; a failed read skips them
        // without any error.
        getShopId().getOrNull()?.unboxed?.let { shopId ->
            setStartShopUserProperties(branchId = branchId, shopId = shopId)
        }
    }

    fun refreshCachedBranch() {
        viewModelScope.launch {
            // A cached id goes through the same path as a fresh selection, while a failed read
            // only records an error and leaves the state unchanged.
            when (val result = getBranchId()) {
                is CacheResult.Success -> onBranchSelected(result.value)
                // A missing cached branch id is reported as an error.
                is CacheResult.Failure -> {
                    newRelicRecorder.recordError(
                        NewRelicError(
                            "BranchId should not be null for cached operations",
                            ConfirmLocationViewModel::class.simpleName.toString(),
                            "getCachedBranch",
                            "138",
                        ),
                    )
                }
            }
        }
    }

    fun selectBranch(branch: Branch) {
        viewModelScope.launch {
            // The branch id is rebuilt as a BranchId from the string form of branch.id so it can
            // be compared with the allowed ids.
            val branchId = BranchId(branch.id.toString())
            // An allowed branch is only announced; the field and the shown name are updated only
            // for a branch that is not allowed.
            if (isBranchAllowed(branchId)) {
                mutableEvents.emit(ConfirmLocationEvent.BranchAllowed)
            } else {
                this@ConfirmLocationViewModel.branch = branch
                mutableState.update { currentState ->
                    currentState.withBranchName(branchName = branch.name)
                }
            }
        }
    }

    fun onBranchSelected(branchId: BranchId) {
        // Loading is set synchronously, before the coroutine starts, so the screen shows it while
        // the allow check and any branch fetch run.
        mutableState.update { currentState ->
            currentState.withLoading()
        }

        viewModelScope.launch {
            if (isBranchAllowed(branchId)) {
                mutableEvents.emit(ConfirmLocationEvent.BranchAllowed)
            } else {
                loadBranch(branchId)
            }
        }
    }

    fun dismissDialog() {
        // With no dialog this returns without touching state; otherwise the dialog data is kept
        // and only its visibility is set to false.
        val dialogData = mutableState.value.dialog ?: return
        mutableState.update { currentState ->
            currentState.copy(dialog = dialogData.copy(isVisible = false))
        }
    }

    fun trackChangeBranch() {
        // checkNotNull throws IllegalStateException when the saved state holds no location_method
        // entry.
        val method = checkNotNull(
            value = savedStateHandle.get<LocationMethod>("location_method"),
            lazyMessage = { "location_method shouldn't be null at changing branch" },
        ).analyticsValue
        val branchId = branch.id.toString()
        changeBranchEventTracker.track(
            event = ChangeBranchEventTracker.Selected(
                method = method,
                branchId = branchId,
                retailerCustomerId = null,
            ),
        )
    }

    fun setBranchName() {
        mutableState.update { currentState ->
            currentState.withBranchNameSet(branchName = branch.name)
        }
    }

    fun startShopping() {
        // The state switches to the start-shopping form with the branch name before the shop is
        // created.
        mutableState.update { currentState ->
            currentState.withStartShoppingBranch(branchName = branch.name)
        }

        viewModelScope.launch {
            try {
                // requireNotNull throws IllegalArgumentException when the membership read fails or
                // has no number, and the catch below turns that into a logged create-shop error.
                val membershipNumber =
                    requireNotNull(getMembership().getOrNull()?.membershipNumber)
                val branchId = branch.id.toString()
                when (val result = createShop(branchId, membershipNumber)) {
                    is CacheResult.Success -> {
                        // After a successful create, the user properties are set first, then the
                        // start event is tracked, then the onboarding flag is set, and only after
                        // that does the state move to complete.
                        storeShopId(branchId)
                        val method = checkNotNull(
                            value = savedStateHandle.get<LocationMethod>("location_method"),
                            lazyMessage = { "location_method shouldn't be null at start shopping" },
                        ).analyticsValue
                        startShopEventTracker.track(
                            event = StartShopEventTracker.Start(
                                method = method,
                                retailerCustomerId = null,
                            ),
                        )
                        setSpgOnboardingShown()
                        mutableState.update { currentState ->
                            currentState.withStartShoppingComplete()
                        }
                    }

                    is CacheResult.Failure -> {
                        // Only an invalid-branch failure is reported to the recorder, but every
                        // failure shows the create-shop error with the branch name.
                        if (result.error is CaldeTiaCreateShopInvalidBranchIdException) {
                            newRelicRecorder.recordError(InvalidBranchIdEvent(branchId))
                        }
                        mutableState.update { currentState ->
                            currentState.withCreateShopError(branch.name)
                        }
                    }
                }
            } catch (e: IllegalArgumentException) {
                logger.error(
                    TAG,
                    e,
                    "BranchId and Membership number are required to start a new shop",
                )
                mutableState.update { currentState ->
                    currentState.withCreateShopError(branch.name)
                }
            }
        }
    }

    companion object {
        /**
         * Tag passed to the logger for the errors logged in this view model.
         */
        private const val TAG = "ConfirmLocationViewModel"
    }
}
