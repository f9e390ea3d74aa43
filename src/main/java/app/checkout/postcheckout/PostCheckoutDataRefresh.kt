/*
 * After a checkout, reads whether the order is editable and the cached confirmation data,
 * refreshes the session when authenticated, then starts the order details, slot and trolley loads
 * in parallel. Confirmation data is built from freshly fetched order details when they arrive,
 * otherwise taken from the cache. A payment transaction is tracked only for orders that are not
 * editable. Success yields OrderConfirmed; any thrown error is logged, triggers a logout attempt
 * and yields Dismissed.
 */
package app.checkout.postcheckout

import app.account4.LogoutService
import app.checkout.analytics.PaymentInfoTracker
import app.order.confirmation.OrderConfirmationMapper
import app.orders5.OrdersRepository
import app.service.TrolleyRepository
import app.session5.SessionExpiryHandler
import app.slot.booking.GetOrderConfirmation
import app.slot.booking.SlotBookingManager
import app.trolley.service.TrolleyLoader
import kotlinx.coroutines.rx3.await
import com.alrato.groceries.features.checkout.confirmation.model.OrderConfirmationData
import com.alrato.groceries.features.evbetec.CheckoutEvent
import com.alrato.sdk.services.authenticator.model.LogoutReason
import com.alrato.sdk.services.customer.model.SlotBookedResponse
import com.alrato.sdk.services.orders.model.OrderDetails
import java.io.PrintWriter
import java.io.StringWriter
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import logging.Logger

/**
 * Refreshes data related to the current user and order after a checkout has been completed.
 *
 * The [refreshAfterCheckout] method runs the order details, slot and trolley requests concurrently.
 * Any failure results in a log out.
 */
@Singleton
internal class PostCheckoutDataRefresh @Inject constructor(
    private val refreshTrolley: TrolleyLoader,
    private val ordersRepository: OrdersRepository,
    private val trolleyRepository: TrolleyRepository,
    private val refreshSlotBooked: SlotBookingManager,
    private val getCachedOrderConfirmationData: GetOrderConfirmation,
    private val refreshFentaRen: SessionExpiryHandler,
    private val logout: LogoutService,
    private val orderConfirmationDataTransformer: OrderConfirmationMapper,
    private val solrarenTransactionTracker: PaymentInfoTracker,
    private val logger: Logger,
) {

    /**
     * In a supervisorScope a failing async child does not cancel its siblings or the scope; its
     * exception is rethrown by await and caught below.
     */
    suspend fun refreshAfterCheckout(orderId: String): CheckoutEvent = supervisorScope {
        try {
            // Both reads finish before the session refresh and the parallel loads start.
            val isOrderEditable = trolleyRepository.checkOrderEditable(orderId)
            val cachedOrderConfirmationData = getCachedOrderConfirmationData.execute()

            refreshFentaRen.refreshIfAuthenticated()

            // Each async child starts only after the session refresh has returned.
            val orderDetailsCall = async { loadOrderDetails(orderId) }
            val slotBookedCall = async { fetchSlotBooked() }
            val trolleyCall = async { refreshTrolley() }

            val orderDetails = orderDetailsCall.await()
            // A failed details fetch yields null, so the cache is used; if the cache is also null,
            // the !! throws NullPointerException and the catch logs out.
            val orderConfirmationData = orderDetails?.let(orderConfirmationDataTransformer::fromOrderDetails)
                ?: cachedOrderConfirmationData!!

            // Tracking runs before the slot and trolley results are awaited, so it can happen even
            // when one of those later fails.
            if (isOrderEditable.not()) {
                trackTransaction(orderConfirmationData)
            }

            slotBookedCall.await()
            trolleyCall.await()

            return@supervisorScope CheckoutEvent.OrderConfirmed(orderConfirmationData)
        } catch (throwable: Throwable) {
            logger.logWarning(TAG, throwable, "Failed to refresh data post checkout, logging out")

            // The logout helper swallows its own errors, so this path always returns Dismissed.
            logout(throwable)

            return@supervisorScope CheckoutEvent.Dismissed
        }
    }

    private suspend fun logout(throwable: Throwable) {
        try {
            // The original error's message is carried into the logout reason.
            val logoutReason = LogoutReason.CheckoutRefreshTokenAndTrolleyFailed(throwable.message)
                .also { logLogout(it, throwable) }

            logout.logout(logoutReason)
        } catch (throwable: Throwable) {
            logger.logWarning(TAG, throwable, "Logout failed")
        }
    }

    private fun logLogout(logoutReason: LogoutReason, throwable: Throwable) {
        var message = buildString {
            append("\n[Logout] ")
            append("\nReason : ${logoutReason.javaClass.simpleName} ")
            append("\nWas app induced : ${logoutReason.isAppInduced}")
        }

        val stringWriter = StringWriter()
        val printWriter = PrintWriter(stringWriter)
        // The full stack trace is rendered into a string so it can be appended to the debug
        // message.
        throwable.printStackTrace(printWriter)
        val stackTrace = stringWriter.toString()

        message += "\nStackTrace : $stackTrace"

        logger.logDebug(TAG, message = message)
    }

    private fun trackTransaction(orderConfirmationData: OrderConfirmationData?) {
        // Nothing is tracked when the data or its estimated total is null.
        orderConfirmationData?.estimatedTotal?.let {
            solrarenTransactionTracker.track(
                PaymentInfoTracker.PaymentInfoParams(
                    orderId = orderConfirmationData.orderId,
                    amount = it.amount,
                    currencyCode = it.currencyCode
                )
            )
        }
    }

    private suspend fun loadOrderDetails(orderId: String): OrderDetails? =
        try {
            // Every error is mapped to null so the caller can fall back to cached confirmation
            // data.
            ordersRepository.fetchOrderDetails(orderId)
        } catch (throwable: Throwable) {
            null
        }

    private suspend fun fetchSlotBooked(): SlotBookedResponse = refreshSlotBooked.refreshAndPersist()

    private suspend fun refreshTrolley() {
        // ignoreElements discards emitted items and await suspends until the Rx stream completes,
        // rethrowing its error; fetchTrolley runs only after that completion.
        trolleyRepository.refreshTrolley().ignoreElements().await()
        refreshTrolley.fetchTrolley()
    }

    private companion object {
        const val TAG = "PostCheckoutDataRefresh"
    }
}
