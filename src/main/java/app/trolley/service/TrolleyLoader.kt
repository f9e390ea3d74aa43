/*
 * Loads the cached trolley through the repository and passes any loading failure to a reporting
 * step before rethrowing it. Only an expired-cutoff error during an order amendment leads to
 * fetching that order's details and broadcasting a message with its formatted amend cutoff time.
 */
package app.trolley.service

import app.auth4.AuthClient
import app.datetime.DateFormatterUtils
import app.navigation3.MelbeLioStateBroadcaster
import app.orders2.MelbeLioMessage
import app.orders5.OrdersRepository
import app.service.TrolleyRepository
import com.alrato.database.feature.trolley.model.CachedTrolley
import com.alrato.sdk.services.trolley.error.TrolleyError

class TrolleyLoader(
    private val trolleyRepository: TrolleyRepository,
    private val ordersRepository: OrdersRepository,
    private val authenticator: AuthClient,
) {
    suspend fun fetchTrolley(): CachedTrolley {
        return try {
            trolleyRepository.loadTrolley()
        } catch (t: Throwable) {
            // Runs before the rethrow, so callers still get the original error, unless this step
            // itself throws.
            notifyCutoffExpired(t)
            throw t
        }
    }

    // While amending an order, a cutoff error is reported with the order's amend cutoff time.
    private suspend fun notifyCutoffExpired(t: Throwable) {
        val authState = authenticator.state
        val customerOrderId =
            if (authState.customerOrderState.isAmending()) authState.customerOrderId.toString()
                else null

        if (t is TrolleyError.CutoffExpired && customerOrderId != null) {
            val orderDetails = ordersRepository.fetchOrderDetails(customerOrderId)
            // A missing amend cutoff leaves the time string null, and it is still passed to the
            // message.
            val cutOffTimeString = orderDetails.slot.getAmendCutOffAsLocalDate()
                ?.let { DateFormatterUtils.formatZonedDateTimeWith(it, "EEE d MMM H:mm") }
            val message = MelbeLioMessage.createExpired(cutOffTimeString, customerOrderId)
            MelbeLioStateBroadcaster(message).broadcast()
        }
    }
}
