/*
 * Drives the confirm-location screen: it decides whether a branch belongs to the CaldeTia holding,
 * remembers the chosen branch and opens a shop for it. Screen data flows out through `state`, and
 * one-off navigation goes through `events`. Three entry points resolve a branch ID: a fresh ID,
 * the cached ID or a picked `Branch`. A holding branch emits `NavigateToTalveRa`; any other branch
 * is stored in `branch` and its name put into state. `startShop` and `updateBranchName` read the
 * stored `branch`, so one of those entry points must have stored it first.
 */
package com.alrato.caldetia.features.confirmlocation.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alrato.sdk.services.branch.model.Branch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import n80.Result
import n80.getOrNull
import tk.MembershipRepository
import ue0.LogHelper
import x80.ShopRepository
import z60.GetBranch
import a70.BranchResult
import b60.StartShopEvent
import d60.StartShopEventTracker
import e70.SetSpgOnboardingShown
import g70.GetShopId
import i70.SetStartShopUserProperties
import p40.ConfirmLocationEvent
import p40.ConfirmLocationState
import uk.GetCaldeTiaTalveRaState
import vk.CaldeTiaHoldingState

class ConfirmLocationViewModel(
    private val getBranch: GetBranch,
    private val getMembership: MembershipRepository,
    private val shopRepository: ShopRepository,
    private val startShopEventTracker: StartShopEventTracker,
    private val setStartShopUserProperties: SetStartShopUserProperties,
    private val setSpgOnboardingShown: SetSpgOnboardingShown,
    private val getCaldeTiaTalveRaState: GetCaldeTiaTalveRaState,
    private val getShopId: GetShopId,
    private val logger: LogHelper
) : ViewModel() {

    companion object

    /**
     * Set only by a successful `loadBranch` or by `onBranchSelected` on its non-holding path.
     * Reading it earlier throws `UninitializedPropertyAccessException`.
     */
    private lateinit var branch: Branch

    private val mutableState: MutableStateFlow<ConfirmLocationState> = MutableStateFlow(ConfirmLocationState())
    val state: StateFlow<ConfirmLocationState> = mutableState.asStateFlow()

    /**
     * With no replay and no buffer, an event emitted while nothing collects is dropped, so the
     * screen must be collecting before navigation can happen.
     */
    private val mutableEvents: MutableSharedFlow<ConfirmLocationEvent> = MutableSharedFlow()
    val events: SharedFlow<ConfirmLocationEvent> = mutableEvents.asSharedFlow()

    private suspend fun loadBranch(branchId: String) {
        // On failure only the error is put into state, and any previously stored `branch` is kept.
        when (val result = getBranch(branchId)) {
            is BranchResult.Success -> {
                this@ConfirmLocationViewModel.branch = result.branch
                mutableState.update { current ->
                    current.withBranchName(result.branch.name)
                }
            }
            is BranchResult.Failure -> {
                mutableState.update { current ->
                    current.withError(result.error)
                }
            }
        }
    }

    private suspend fun isCaldeTiaBranch(branchId: String): Boolean {
        // Example: with `Enabled.Branches` holding IDs "12" and "7", branch "7" gives true and "9"
        // gives false. A failed lookup is logged and counts as not a holding branch, so callers
        // fall back to the normal branch flow.
        return when (val screenState = getCaldeTiaTalveRaState()) {
            is Result.Success -> {
                when (val state = screenState.value) {
                    is CaldeTiaHoldingState.Disabled -> false
                    is CaldeTiaHoldingState.Enabled.Branches -> state.branchIds.contains(branchId)
                    is CaldeTiaHoldingState.Enabled.All -> true
                }
            }

            is Result.Failure -> {
                logger.logError(
                    tag = "ConfirmLocationViewModel",
                    throwable = screenState.error,
                    message = "Failed to get CaldeTia Holding screen state."
                )
                false
            }
        }
    }

    private suspend fun applyShopUserProperties(branchId: String) {
        // If no shop ID is available this returns quietly, and `startShop` still carries on with
        // tracking and completion.
        val shopId = getShopId().getOrNull() ?: return
        setStartShopUserProperties(branchId, shopId)
    }

    fun checkBranchAndNavigate(branchId: String) {
        // Loading is set before the coroutine starts. On the holding path nothing clears it here;
        // only the navigation event follows.
        mutableState.update { current -> current.withLoading() }
        viewModelScope.launch {
            if (isCaldeTiaBranch(branchId)) {
                mutableEvents.emit(ConfirmLocationEvent.NavigateToTalveRa)
            } else {
                loadBranch(branchId)
            }
        }
    }

    fun updateBranchName() {
        mutableState.update { current ->
            current.withUpdatedBranchName(branch.name)
        }
    }

    fun startShop() {
        // The branch name is passed along so the starting state can show it while the shop opens.
        mutableState.update { current -> current.withStarting(branch.name) }
        viewModelScope.launch {
            try {
                // Throws `IllegalArgumentException` when there is no membership or it has no
                // number, which the catch below turns into a failure state.
                val membershipNumber = requireNotNull(getMembership().getOrNull()?.number)
                val branchId = branch.id.toString()
                // The branch's ID is converted to a string because the shop is opened by that
                // string and the membership number.
                when (shopRepository.openShop(branchId, membershipNumber)) {
                    is Result.Success -> {
                        // On success, user properties, the start-shop event and the onboarding
                        // flag are all handled before the state is marked done.
                        applyShopUserProperties(branchId)
                        startShopEventTracker(StartShopEvent())
                        setSpgOnboardingShown()
                        mutableState.update { current -> current.withStartDone() }
                    }
                    is Result.Failure -> {
                        mutableState.update { current -> current.withBranchNameFailure(branch.name) }
                    }
                }
            } catch (e: IllegalArgumentException) {
                logger.logError(
                    tag = "ConfirmLocationViewModel",
                    throwable = e,
                    message = "BranchId and Membership number are required to start a new shop"
                )
                mutableState.update { current -> current.withBranchNameFailure(branch.name) }
            }
        }
    }

    fun loadCachedBranch() {
        viewModelScope.launch {
            try {
                // A missing cached ID is only logged and leaves the state untouched.
                // `checkBranchAndNavigate` then launches its own coroutine.
                val branchId = requireNotNull(shopRepository.getCachedBranchId())
                checkBranchAndNavigate(branchId)
            } catch (e: IllegalArgumentException) {
                logger.logError(
                    tag = "ConfirmLocationViewModel",
                    throwable = e,
                    message = "Branch Id should not be null for cached operations"
                )
            }
        }
    }

    fun onBranchSelected(branch: Branch) {
        viewModelScope.launch {
            // Unlike `checkBranchAndNavigate`, this sets no loading state and fetches nothing,
            // because it stores the given `Branch` directly.
            if (isCaldeTiaBranch(branch.id.toString())) {
                mutableEvents.emit(ConfirmLocationEvent.NavigateToTalveRa)
            } else {
                this@ConfirmLocationViewModel.branch = branch
                mutableState.update { current -> current.withBranchName(branch.name) }
            }
        }
    }
}
