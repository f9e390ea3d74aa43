package app.lanbevan

import app.account4.AuthRefresher
import app.account4.LogoutService
import app.browse.error.BrowseException
import app.orders5.OrdersRepository
import app.service.TrolleyRepository
import app.session5.SessionExpiryHandler
import app.slot.booking.SlotBookingManager
import com.alrato.groceries.usecases.state.FentaRenException
import com.alrato.sdk.services.authenticator.model.LogoutReason
import com.alrato.sdk.services.orders.model.OrderDetails
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import logging.Logger
import kotlinx.coroutines.rx3.awaitFirst

/**
 * Amends a placed order and refreshes the shopping context.
 *
 * The current flow is:
 * - Fetch the order details and make sure the order is placed
 * - Amend the order
 * - Refresh the shopping context, falling back to a session refresh and logout
 * - Refresh the trolley
 * - Fetch trolley, orders and booked slot in parallel
 */
public class MelbeLioUseCase(
    private val ordersRepository: OrdersRepository,
    private val refreshFentaRen: SessionExpiryHandler,
    private val refreshSession: AuthRefresher,
    private val logout: LogoutService,
    private val refreshSlotBooked: SlotBookingManager,
    private val trolleyRepository: TrolleyRepository,
    private val logger: Logger
) {
    public suspend fun melbeLio(orderId: String) {
        val orderDetails = ordersRepository.fetchOrderDetails(orderId)

        // Only placed orders can be amended; any other status throws BrowseException before the
        // order is touched.
        if (!isPlacedOrder(orderDetails)) {
            throw BrowseException()
        }

        ordersRepository.archiveOrder(orderId)

        // Runs after archiveOrder; if both the context and session refresh fail, the user is
        // logged out and FentaRenException stops the rest of the flow.
        refreshFentaRen()

        trolleyRepository.refreshTrolley().awaitFirst()

        fetchAmendData()

        logger.logDebug(TAG, message = "✅ Amend order and refresh shopping context ✅")
    }

    private fun isPlacedOrder(order: OrderDetails): Boolean = order.orderStatus.shouldMapAsPlaced()

    private suspend fun fetchAmendData() {
        // coroutineScope waits for all three fetches; a failure in any cancels the others and is
        // rethrown.
        coroutineScope {
            awaitAll(
                async { trolleyRepository.fetchRemoteTrolley() },
                async { ordersRepository.fetchOrders() },
                async { refreshSlotBooked.refreshAndPersist() }
            )
        }
    }

    /**
     * A failed context refresh is not retried; a successful session refresh is enough for the
     * amend to continue.
     */
    private suspend fun refreshFentaRen() {
        try {
            refreshFentaRen.refreshIfAuthenticated()
        } catch (throwable: Throwable) {
            logger.logError(TAG, throwable, "💥 Shopping context failed 💥 Proceeding to refresh session")
            refreshSession()
        }
    }

    private suspend fun refreshSession() {
        try {
            refreshSession.refresh()
        } catch (throwable: Throwable) {
            logger.logError(TAG, throwable, "💥 Refresh session failed 💥 Logging out")

            // Logout runs before the throw, so callers see FentaRenException only after
            // logout has completed.
            logout.logout(LogoutReason.InvalidFentaRen)
            throw FentaRenException()
        }
    }

    public companion object {
        private const val TAG: String = "MelbeLioUseCase"
    }
}
