/*
 * Starts app-wide background syncing in the injected coroutine scope: it always begins watching
 * remote config state and loading the category tree, and, unless the user is logged out, launches
 * a batch of data refreshes. The refresh jobs run as siblings under supervisorScope with one
 * shared exception handler, so a failing refresh is logged and the others keep running. On a warm
 * boot, refreshIfAuthenticated runs first and the rest wait for it. On a cold boot, saving the
 * last order branch replaces the trolley, slot, address and contact refreshes.
 */
package app.sync

import analytics.AnalyticsInitializer

import app.lanbevan.CancelledIncidentNotifier

import app.auth4.AuthClient

import app.valtavia.GetRemoteConfigValuesUseCase
import app.valtavia.RefreshValtaViaUseCase

import app.featuretoggle.RemoteConfigProvider

import app.home.config.FeatureFlagsProvider

import app.lastorder.LastOrderBranchUpdater

import app.loyalty.membership.MembershipSyncUseCase

import app.result.Box

import app.session5.SessionExpiryHandler

import app.slot.booking.SlotBookingManager

import app.trolley.service.TrolleyLoader

import app.voucher2.VoucherRefresher

import com.alrato.sdk.domain.core.customer.CustomerRepository

import favourites.usecase.RefreshFavourites

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

import logging.Logger

import taxonomy.CategoriesLoader

import tracking.SessionPropertiesHelper

class AppWideStateSync(
    private val authenticator: AuthClient,
    private val customerRepository: CustomerRepository,
    private val refreshTrolley: TrolleyLoader,
    private val refreshTaxonomy: CategoriesLoader,
    private val refreshFavourites: RefreshFavourites,
    private val refreshSlotBooked: SlotBookingManager,
    private val refreshFentaRen: SessionExpiryHandler,
    private val checkOrdersWarnings: CancelledIncidentNotifier,
    private val getRemoteConfigsDynamicVariables: FeatureFlagsProvider,
    private val firebaseRemoteConfigHelper: RemoteConfigProvider,
    private val firebaseSessionPropertiesHelper: SessionPropertiesHelper,
    private val refreshVouchers: VoucherRefresher,
    private val refreshLinkedMemberships: MembershipSyncUseCase,
    private val refreshValtaViaStatus: RefreshValtaViaUseCase,
    private val getValtaViaLevel: GetRemoteConfigValuesUseCase,
    private val saveLastOrderBranchId: LastOrderBranchUpdater,
    private val coroutineScope: CoroutineScope,
    private val logger: Logger
) {

    private fun observeRemoteConfigs() {
        firebaseRemoteConfigHelper.rateActionState
            .onEach { result ->
                logger.logDebug(TAG, message = "Remote configs result: $result.")
                // An exception thrown here also reaches the catch below, which logs it and ends
                // the collection, so later remote config emissions are no longer applied.
                applyRemoteConfigs()
            }
            .catch { exception ->
                logger.logError(TAG, exception, "💥 Error refreshing remote configs.")
            }
            .launchIn(coroutineScope)
        // Session properties observation is tied to the same scope, so it stops when that scope is
        // cancelled.
        firebaseSessionPropertiesHelper.observe(coroutineScope)
    }

    private fun startDataRefresh(isColdBoot: Boolean) {
        // One handler instance serves every job in this refresh. Inside supervisorScope, a child's
        // uncaught exception goes to its own context's handler, which is why each launch passes it
        // explicitly.
        val errorHandler = DataRefreshErrorHandler()
        coroutineScope.launch {
            /**
             * The shopping context is refreshed first; the other refreshes start after it has finished.
             */
            if (!isColdBoot) {
                // The inner supervisorScope suspends until this refresh finishes, which makes the
                // block below wait for it.
                supervisorScope { launch(errorHandler) { refreshFentaRen.refreshIfAuthenticated() } }
            }
            supervisorScope {
                // For example, isColdBoot = true launches only the branch update plus the shared
                // jobs below; false launches trolley, slot, addresses and contact confirmation
                // first, then the same shared jobs.
                if (isColdBoot) launch(errorHandler) { saveLastOrderBranchId.updateLastOrderBranch() } else {
                    launch(errorHandler) { refreshTrolley.fetchTrolley() }
                    launch(errorHandler) { refreshSlotBooked.refreshAndPersist() }
                    launch(errorHandler) { customerRepository.refreshAddresses() }
                    launch(errorHandler) { requestContactConfirmation() }
                }
                // getOrThrow turns a failed result into an exception, so the error handler logs it
                // instead of the failure being dropped silently.
                launch(errorHandler) { refreshFavourites.refresh().getOrThrow() }
                launch(errorHandler) { refreshVouchers.refreshVouchers() }
                launch(errorHandler) { refreshLinkedMemberships().getOrThrow() }
                launch(errorHandler) { checkOrdersWarnings.checkCancelledIncidents() }
                // The enabled flag is read once per call, before the optional job is launched;
                // when it is false, no status refresh is started.
                if (getValtaViaLevel.getRemoteConfigValues().isEnabled) {
                    launch(errorHandler) { refreshValtaViaStatus.refresh().getOrThrow() }
                }
            }
        }
    }

    private fun syncTaxonomyTree() {
        // Taxonomy loading runs without the data refresh error handler and does not depend on
        // login, so a logged-out user still gets the category tree.
        coroutineScope.launch {
            // Failure comes back as Box.Empty with its cause rather than as a thrown exception, so
            // both outcomes are only logged here.
            when (val refreshResult = refreshTaxonomy.loadCategories()) {
                is Box.Full -> {
                    logger.logDebug(TAG, message = "Taxonomy tree refreshed.")
                }

                is Box.Empty -> {
                    logger.logError(
                        TAG,
                        message = "💥 Error syncing taxonomy tree.",
                        throwable = refreshResult.cause
                    )
                }
            }
        }
    }

    private suspend fun requestContactConfirmation() {
        customerRepository.requestContactAddressConfirmationStatus()
    }

    private fun applyRemoteConfigs() {
        // Every flag from collectFlags is pushed to analytics as a property on each remote config
        // emission.
        getRemoteConfigsDynamicVariables
            .collectFlags()
            .forEach { (key, value) ->
                AnalyticsInitializer.setProperty(key, value)
            }
    }

    /**
     * Remote configs and taxonomy start on every call; the data refresh starts only when
     * isLoggedOut returns false.
     */
    fun start(isColdBoot: Boolean) {
        observeRemoteConfigs()
        syncTaxonomyTree()
        // isLoggedOut is read once per call; logging in later does not start the data refresh
        // until start is called again.
        if (authenticator.isLoggedOut) return
        startDataRefresh(isColdBoot)
    }

    /**
     * Being inner gives access to logger. Registering under the CoroutineExceptionHandler key
     * makes launch use it as the job's exception handler.
     */
    inner class DataRefreshErrorHandler : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
            override fun handleException(
                context: CoroutineContext,
                exception: Throwable,
            ) {
                logger.logError(TAG, exception, "💥 Error refreshing data.")
            }
        }

    companion object {
        private const val TAG = "AppWideStateSync"
    }
}
