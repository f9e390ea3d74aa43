/*
 * Refreshes session-related data when a new session begins. fetchDataOnNewSession is the entry
 * point. For a non-manual login it first runs the shopping context refresh to completion, then
 * launches the remaining fetches concurrently inside a supervisorScope. Each launched fetch shares
 * one SessionErrorHandler, which logs uncaught failures instead of letting them cancel the other
 * fetches. Manual logins also check cancelled incidents and, when a remote config flag is enabled,
 * refresh the valta via status.
 */
package app.session2

import app.lanbevan.CancelledIncidentNotifier
import app.valtavia.GetRemoteConfigValuesUseCase
import app.valtavia.RefreshValtaViaUseCase
import app.result.requireValue
import app.service.TrolleyRepository
import app.session5.SessionExpiryHandler
import app.slot.booking.SlotBookingManager
import com.alrato.sdk.domain.core.customer.CustomerRepository
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import logging.Logger

/**
 * Holds no mutable state. customerRepository serves both the customer details fetch and the
 * addresses fetch, and each other collaborator backs one private fetch.
 */
internal class SessionDataFetcher(
    private val customerRepository: CustomerRepository,
    private val trolleyRepository: TrolleyRepository,
    private val refreshFentaRen: SessionExpiryHandler,
    private val getSlotBooked: SlotBookingManager,
    private val refreshValtaViaStatus: RefreshValtaViaUseCase,
    private val checkOrdersWarnings: CancelledIncidentNotifier,
    private val getValtaViaLevel: GetRemoteConfigValuesUseCase,
    private val logger: Logger,
) {

    private suspend fun fetchOrdersWarnings() {
        checkOrdersWarnings.checkCancelledIncidents()
        logger.logDebug(
            LOG_TAG,
            null,
            "✅ Orders warnings check on new session."
        )
    }

    private suspend fun fetchAddresses() {
        customerRepository.refreshAddresses()
        logger.logDebug(
            LOG_TAG,
            null,
            "✅ Addresses refreshed on new session."
        )
    }

    private suspend fun fetchSlotBooked() {
        getSlotBooked.refreshAndPersist()
        logger.logDebug(
            LOG_TAG,
            null,
            "✅ Slot booked fetched on new session."
        )
    }

    private suspend fun fetchCustomerDetails() {
        // The result is passed to requireValue and otherwise discarded, so the success log is
        // written only if that call returns normally.
        customerRepository.getCustomerDetails().requireValue()
        logger.logDebug(
            LOG_TAG,
            null,
            "✅ Customer details refreshed on new session."
        )
    }

    private suspend fun fetchFentaRen() {
        refreshFentaRen.refreshIfAuthenticated()
        logger.logDebug(
            LOG_TAG,
            null,
            "✅ Shopping context refreshed on new session."
        )
    }

    private suspend fun fetchTrolley() {
        trolleyRepository.fetchRemoteTrolley()
        logger.logDebug(
            LOG_TAG,
            null,
            "✅ Trolley fetched on new session."
        )
    }

    private suspend fun fetchValtaViaStatus() {
        refreshValtaViaStatus.refresh()
            .onSuccess {
                logger.logDebug(
                    LOG_TAG,
                    null,
                    "✅ Delivery Pass status fetched on new session"
                )
            }
            .onFailure {
                // Rethrowing sends the failure to SessionErrorHandler, so a failed refresh is
                // logged as an error and the success log is skipped.
                throw it
            }
    }

    /**
     * Suspends until every launched fetch has finished or failed. A failing child does not cancel
     * its siblings and does not reach the caller. With manualLogin false, five fetches run,
     * shopping context first. With manualLogin true, four or six fetches run, depending on the
     * flag.
     */
    suspend fun fetchDataOnNewSession(manualLogin: Boolean) {
        val handler = SessionErrorHandler()
        // Without a manual login the shopping context is refreshed first, before the other fetches start.
        if (manualLogin.not())
            // supervisorScope returns only after the launched refresh finishes, which is what keeps
            // it ahead of the fetches below.
            supervisorScope {
                launch(handler) {
                    fetchFentaRen()
                }
            }
        supervisorScope {
            with(this) {
                launch(handler) {
                    fetchCustomerDetails()
                }
                launch(handler) {
                    fetchAddresses()
                }
                launch(handler) {
                    fetchTrolley()
                }
                launch(handler) {
                    fetchSlotBooked()
                }
                if (manualLogin) {
                    launch(handler) {
                        fetchOrdersWarnings()
                    }
                    // This call runs directly in the scope rather than in a launched child, so an
                    // exception from it is not routed to the handler and escapes to the caller. By
                    // then the earlier children may already be running.
                    val valtaViaLevel =
                        getValtaViaLevel.getRemoteConfigValues().isEnabled
                    if (valtaViaLevel) {
                        launch(handler) { fetchValtaViaStatus() }
                    }
                }
            }
        }
    }

    /**
     * Attached to every launch. Within a supervisorScope each child handles its own uncaught
     * exception, so each failure is logged once and the other fetches continue.
     */
    private inner class SessionErrorHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            logger.logError(
                LOG_TAG, exception,
                "💥 Error fetching data on new session."
            )
        }
    }

    companion object {
        /**
         * Shared tag for every debug and error log written by this class.
         */
        private const val LOG_TAG = "FetchDataOnNewSession"
    }
}
