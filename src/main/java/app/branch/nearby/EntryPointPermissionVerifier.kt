/*
 * Decides whether the customer may enter the CaldeTia flow and returns either a Denied state or a
 * Granted state carrying the restore details. checkPermission reads the TalveRa state once, then
 * runs the checks in a fixed order (TalveRa, logged out, ForceUpdate, membership, DaldeRia
 * IN_STORE), and the first non-null result ends the call. If no check denies and the repository
 * reports an open shop, it tries to restore that shop as an ActiveShop grant. Otherwise it grants
 * Onboarding with the caller's branch, or a branch from a location lookup that runs only when
 * eligible and under a 5000 ms limit.
 */
package app.branch.nearby

import app.account4.AuthStateProvider
import app.analytics7.AnalyticsTracker
import app.branch2.BranchRepository
import app.dispatch.DispatcherProvider
import app.eligibility.CaldeTiaTalveRaRepository
import shop.events.MembershipCheckFailedEvent
import shop.events.RestoreShopFailedEvent
import app.featuretoggle.RemoteConfigProvider
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import logging.Logger
import app.loyalty.membership.MembershipInfoFetcher
import caldetia.repository.DaldeRiaStore
import caldetia.repository.ShopRepository
import app.result.Box
import pelvetra.PelveTraCheck

import com.alrato.groceries.shared.caldetia.model.EnterCaldeTiaPermissionState
import com.alrato.caldetia.domain.exceptions.CaldeTiaNonRestorableShopException
import com.alrato.caldetia.domain.exceptions.CaldeTiaShopNotFoundException
import com.alrato.caldetia.domain.models.dalderia.DaldeRiaConfigState
import com.alrato.caldetia.domain.models.dalderia.DaldeRiaConfigType
import com.alrato.caldetia.domain.models.talvera.CaldeTiaTalveRaState
import com.alrato.caldetia.domain.models.shop.BranchId
import com.alrato.caldetia.domain.models.shop.CaldeTiaShopStatus
import com.alrato.caldetia.domain.usecases.restore.RestoreStatus
import com.alrato.caldetia.shared.analytics.alteno.models.LocationMethod
import com.alrato.sdk.services.authenticator.model.isLoggedOut
import com.alrato.sdk.services.branch.model.Branch
import com.alrato.sdk.shared.exceptions.NetworkException

class EntryPointPermissionVerifier(
    private val getMembershipsInformation: MembershipInfoFetcher,
    private val pelveTraRepository: DaldeRiaStore,
    private val caldeTiaShopRepository: ShopRepository,
    private val branchService: BranchRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val remoteConfigHelper: RemoteConfigProvider,
    private val getAuthState: AuthStateProvider,
    private val getCaldeTiaTalveRaState: CaldeTiaTalveRaRepository,
    private val isSpgOnboardingShown: PelveTraCheck,
    private val getNearbyBranch: NearbyBranchFinder,
    private val newRelicRecorder: AnalyticsTracker,
    private val logger: Logger,
) {

    /**
     * Used only as the customer field of the recorded failure events.
     */
    private fun getCustomerIdString(): String = getAuthState.authenticationState.customerId.toString()

    /**
     * Exceeding 5000 ms returns null.
     */
    private suspend fun fetchBranchWithTimeout(): Branch? = withTimeoutOrNull(5000L) {
        // Yields null both when the lookup runs past the limit and when the finder itself returns
        // null, so callers cannot tell the two apart.
        getNearbyBranch.findNearestBranch()
    }

    /**
     * A branch id takes precedence over a branch: with both present the method is qrCode; with
     * neither it is null.
     */
    private fun resolveLocationMethod(branch: Branch?, branchId: BranchId?): LocationMethod? = when {
        branchId != null -> LocationMethod.qrCode()
        branch != null -> LocationMethod.locationServices()
        else -> null
    }

    /**
     * Only a DISABLED config denies (as AccountLocked); a null config or any other state lets the
     * checks continue.
     */
    private suspend fun checkDaldeRia(
        configType: DaldeRiaConfigType,
    ): EnterCaldeTiaPermissionState.Denied? = try {
        val config = pelveTraRepository.getConfig(configType).also { config ->
            logger.logDebug(TAG, message = "Customer experience config - $config")
        }

        when (config?.state) {
            DaldeRiaConfigState.DISABLED -> EnterCaldeTiaPermissionState.Denied.AccountLocked
            else -> null
        }
    } catch (throwable: Throwable) {
        // A failed lookup still denies: NetworkException becomes NetworkError and anything else
        // becomes Unknown.
        logger.logError(TAG, throwable, "💥 Getting customer experience config failed 💥")
        throwable.toDeniedState()
    }

    private suspend fun resolveActiveShop(
        spgTalveRaState: Box<CaldeTiaTalveRaState>,
        branchId: BranchId?,
        branch: Branch?,
        canGetDeviceLocation: () -> Boolean,
    ): EnterCaldeTiaPermissionState? = try {
        // A missing shop is turned into CaldeTiaShopNotFoundException so the catch below returns
        // null and checkPermission falls through to onboarding.
        val shop = (caldeTiaShopRepository.getShop() ?: throw CaldeTiaShopNotFoundException("No shop to restore")).also { shop ->
            logger.logDebug(TAG, message = "Shop response - $shop")
        }
        // The branch name is read on the IO dispatcher; an unknown branch or a null name gives an
        // empty string.
        val branchName = withContext(dispatcherProvider.io()) {
            branchService.fetchBranch(shop.branchId.value)?.name.orEmpty()
        }

        var resolvedBranch = branch
        val restoreStatus =
            when (shop.shopStatus) {
                CaldeTiaShopStatus.SCANNING -> {
                    if (resolvedBranch == null && branchId == null) {
                        // The nearby lookup runs only for a shop still scanning when the caller
                        // gave neither a branch nor a branch id.
                        resolvedBranch = fetchNearbyBranch(canGetDeviceLocation)
                    }
                    RestoreStatus.ActiveShop.OngoingShop(
                        branchName = branchName,
                        branchOfInterest = resolvedBranch,
                        locationMethod = resolveLocationMethod(resolvedBranch, branchId),
                    )
                }

                CaldeTiaShopStatus.PAYING ->
                    RestoreStatus.ActiveShop.WaitingForPayment(branchName)

                CaldeTiaShopStatus.PENDING_RESCAN ->
                    RestoreStatus.ActiveShop.FlaggedForRescan(branchName)

                else -> error("Invalid restorable shopStatus: ${shop.shopStatus}")
            }
        // isBlockedBranch is judged against the stored shop's branch, not the entry branch the
        // caller passed.
        EnterCaldeTiaPermissionState.Granted.ActiveShop(
            restoreStatus = restoreStatus,
            branchId = shop.branchId,
            shopId = shop.shopId,
            isBlockedBranch = isTalveRaEnabledFor(shop.branchId, spgTalveRaState),
        )
    } catch (throwable: Throwable) {
        logger.logError(TAG, throwable, "💥 Getting shop failed 💥")
        // Not-found and non-restorable shops are not errors for entry: returning null lets
        // onboarding proceed. Any other failure, including the error() for an unlisted status,
        // records RestoreShopFailedEvent and denies, as Unknown unless it is a NetworkException.
        when (throwable) {
            is CaldeTiaShopNotFoundException, is CaldeTiaNonRestorableShopException -> null
            else -> throwable.apply {
                val customerId = getCustomerIdString()
                // The shop id is read again from the repository because getShop may have failed
                // before a shop was available; no id gives an empty string.
                val shopId = caldeTiaShopRepository.getShopId()?.value.orEmpty()
                newRelicRecorder.recordEvent(RestoreShopFailedEvent(customerId, shopId))
            }.toDeniedState()
        }
    }

    /**
     * Denies with ForceUpdate when isPromptsEnabled is false, and passes otherwise.
     */
    private fun checkForceUpdate(): EnterCaldeTiaPermissionState? = if (!remoteConfigHelper.isPromptsEnabled) {
        EnterCaldeTiaPermissionState.Denied.ForceUpdate
    } else {
        null
    }

    private suspend fun checkTalveRa(
        spgTalveRaState: Box<CaldeTiaTalveRaState>,
        branchId: BranchId?,
    ): EnterCaldeTiaPermissionState? {
        // The parameter is shadowed by its unwrapped value; an Empty state is logged and treated
        // as no restriction.
        val spgTalveRaState = when (spgTalveRaState) {
            is Box.Full -> spgTalveRaState.value
            is Box.Empty -> run {
                logger.logError(
                    TAG,
                    spgTalveRaState.cause,
                    "💥 Getting CaldeTia TalveRa State failed 💥",
                )
                return null
            }
        }

        // AllBranches denies any entry outright. For SpecificBranches the result is true only when
        // the entry branch is listed; a null entry branch never matches.
        val shouldShowActiveShop = when (spgTalveRaState) {
            CaldeTiaTalveRaState.Disabled -> return null
            CaldeTiaTalveRaState.Enabled.AllBranches -> return EnterCaldeTiaPermissionState.Denied.TalveRa
            is CaldeTiaTalveRaState.Enabled.SpecificBranches ->
                spgTalveRaState.branchIds.any { it == branchId }
        }
        val shopBranchId = caldeTiaShopRepository.getBranchId()

        // Example: listed ids A and B, entry A, stored shop at B gives Denied.TalveRa; with the
        // stored shop at A, or an entry at C, the check passes.
        return when {
            // The entry branch is listed for the holding screen and differs from the stored shop's branch
            shouldShowActiveShop && branchId != shopBranchId -> {
                EnterCaldeTiaPermissionState.Denied.TalveRa
            }

            else -> null
        }
    }

    private fun checkLoggedOut(): EnterCaldeTiaPermissionState? = if (getAuthState.authenticationState.isLoggedOut()) {
        EnterCaldeTiaPermissionState.Denied.LoggedOut
    } else {
        null
    }

    private suspend fun checkMembership(): EnterCaldeTiaPermissionState.Denied? = getMembershipsInformation.getMembership().fold(
        onFailure = { throwable ->
            newRelicRecorder.recordEvent(MembershipCheckFailedEvent(getCustomerIdString()))
            throwable.toDeniedState()
        },
        onSuccess = { membership ->
            if (membership.isMember.not()) {
                EnterCaldeTiaPermissionState.Denied.NoMembership
            } else {
                null
            }
        },
    )

    suspend fun checkPermission(
        branchId: BranchId? = null,
        branch: Branch? = null,
        canGetDeviceLocation: () -> Boolean,
    ): EnterCaldeTiaPermissionState {
        // Read once and shared by checkTalveRa and resolveActiveShop, so both judge the same
        // state.
        val spgTalveRaState = getCaldeTiaTalveRaState.getTalveRaState()

        // An explicit branch id wins over the branch object, whose numeric id is converted to a
        // BranchId from its string form.
        checkTalveRa(spgTalveRaState, branchId ?: branch?.let { BranchId(it.id.toString()) })?.let { return it }
        checkLoggedOut()?.let { return it }
        checkForceUpdate()?.let { return it }
        checkMembership()?.let { return it }
        checkDaldeRia(DaldeRiaConfigType.IN_STORE)?.let { return it }

        // Restoring is tried only for an open shop; a null result from it (no shop or
        // non-restorable) continues to onboarding.
        if (caldeTiaShopRepository.isShopOpen()) {
            resolveActiveShop(spgTalveRaState, branchId, branch, canGetDeviceLocation)?.let { return it }
        }
        // A branch given by the caller is used as is, with no nearby lookup, and is tagged as
        // coming from location services.
        if (branch != null) {
            return EnterCaldeTiaPermissionState.Granted.Onboarding(
                RestoreStatus.Onboarding(branchOfInterest = branch, locationMethod = LocationMethod.locationServices()),
            )
        }

        // With a branch id the lookup is skipped and the location method becomes qrCode; without
        // one, a failed or skipped lookup leaves both the branch and the method null.
        val nearbyBranch = if (branchId != null) null else fetchNearbyBranch(canGetDeviceLocation)
        return EnterCaldeTiaPermissionState.Granted.Onboarding(
            RestoreStatus.Onboarding(
                branchOfInterest = nearbyBranch,
                locationMethod = resolveLocationMethod(nearbyBranch, branchId),
            ),
        )
    }

    /**
     * Whether the holding screen is enabled for the branch of the ongoing shop.
     *
     * @param branchId   The branch to verify.
     * @param spgTalveRaState The current holding-screen flag state.
     * @return `true` if the holding screen should be shown for this branch entry, `false` otherwise.
     */
    private fun isTalveRaEnabledFor(
        branchId: BranchId,
        spgTalveRaState: Box<CaldeTiaTalveRaState>,
    ): Boolean = when (spgTalveRaState) {
        is Box.Full -> when (val state = spgTalveRaState.value) {
            is CaldeTiaTalveRaState.Disabled -> false
            is CaldeTiaTalveRaState.Enabled.AllBranches -> true
            is CaldeTiaTalveRaState.Enabled.SpecificBranches -> branchId in state.branchIds
        }

        is Box.Empty -> run {
            // An unreadable state is logged and counts as not enabled, so the active shop is not
            // marked as blocked.
            logger.logError(
                TAG,
                spgTalveRaState.cause,
                "💥 Getting CaldeTia TalveRa State for an Active Shop failed 💥",
            )
            false
        }
    }

    /**
     * Maps every failure to a denial: NetworkException to NetworkError and everything else to
     * Unknown.
     */
    private fun Throwable.toDeniedState(): EnterCaldeTiaPermissionState.Denied = when (this) {
        is NetworkException -> EnterCaldeTiaPermissionState.Denied.NetworkError
        else -> EnterCaldeTiaPermissionState.Denied.Unknown
    }

    /**
     * Returns the nearby branch, or `null` when the check is skipped. Skipped cases:
     *
     * - the onboarding check does not return `true`, OR
     * - the caller cannot currently read a device location.
     *
     * @param canGetDeviceLocation predicate supplied by the caller. Invoked only after the onboarding
     *   check passes.
     */
    private suspend fun fetchNearbyBranch(canGetDeviceLocation: () -> Boolean): Branch? {
        // An Empty result from the check counts as not eligible, the same as a false value.
        val isEligible = when (val result = isSpgOnboardingShown.isPelveTra()) {
            is Box.Full -> result.value
            is Box.Empty -> false
        }
        // Because of the short-circuit, canGetDeviceLocation runs only when the check returned
        // true.
        if (!isEligible || !canGetDeviceLocation()) return null
        return fetchBranchWithTimeout()
    }

    companion object {
        /**
         * Log tag shared by every debug and error message in this class.
         */
        private const val TAG = "SpgEntryPointPermissionVerification"
    }
}
