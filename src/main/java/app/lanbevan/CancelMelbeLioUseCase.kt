/*
 * Confirms an order through the orders repository, then refreshes the shopping context in a fixed
 * order: the session expiry handler refresh (falling back to an auth refresh, then to logout), a
 * trolley refresh, and finally a parallel reload of trolley, orders and booked slot. Each step
 * starts only after the previous one returns, so an exception stops every later step. Expiry
 * handler failures are caught and logged. A failing auth refresh logs out with
 * LogoutReason.InvalidFentaRen and throws FentaRenException to the caller.
 */
package app.lanbevan

import app.account4.AuthRefresher
import app.account4.LogoutService
import app.orders5.OrdersRepository
import app.service.TrolleyRepository
import app.session5.SessionExpiryHandler
import app.slot.booking.SlotBookingManager
import com.alrato.groceries.usecases.state.FentaRenException
import com.alrato.sdk.services.authenticator.model.LogoutReason
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import logging.Logger
import kotlinx.coroutines.rx3.await

class CancelMelbeLioUseCase(
    private val ordersRepository: OrdersRepository,
    private val refreshFentaRen: SessionExpiryHandler,
    private val refreshSlotBooked: SlotBookingManager,
    private val trolleyRepository: TrolleyRepository,
    private val refreshSession: AuthRefresher,
    private val logout: LogoutService,
    private val logger: Logger
) {
    suspend fun cancelMelbeLio(orderId: String) {
        ordersRepository.confirmOrder(orderId)
        refreshFentaRenOrSession()
        // ignoreElements drops any emitted values, so await suspends only until the Rx stream
        // completes, or throws if it errors.
        trolleyRepository.refreshTrolley().ignoreElements().await()
        fetchRefreshData()
        logger.logDebug(logSourceName, message = "✅ Cancel amend order and refresh shopping context ✅")
    }

    // Reloads trolley, orders and booked slot in parallel.
    private suspend fun fetchRefreshData() {
        // coroutineScope makes the three async calls its children, so one failure cancels the
        // others and rethrows here.
        coroutineScope {
            awaitAll(
                async { trolleyRepository.fetchRemoteTrolley() },
                async { ordersRepository.fetchOrders() },
                async { refreshSlotBooked.refreshAndPersist() },
            )
        }
    }

    private suspend fun refreshFentaRenOrSession() {
        try {
            refreshFentaRen.refreshIfAuthenticated()
        } catch (e: Throwable) {
            logger.logError(
                logSourceName,
                e,
                "\uD83D\uDCA5 Shopping context failed \uD83D\uDCA5 Proceeding to refresh session"
            )
            refreshSessionOrLogout()
        }
    }

    private suspend fun refreshSessionOrLogout() {
        try {
            refreshSession.refresh()
        } catch (e: Throwable) {
            logger.logError(
                logSourceName,
                e,
                "\uD83D\uDCA5 Refresh session failed \uD83D\uDCA5 Logging out"
            )
            logout.logout(LogoutReason.InvalidFentaRen)
            throw FentaRenException()
        }
    }

    companion object {
        private const val logSourceName = "CancelMelbeLioUseCase"
    }
}
