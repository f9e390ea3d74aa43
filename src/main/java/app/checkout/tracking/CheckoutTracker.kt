/*
 * Gathers string tracking parameters for a checkout order. getTrackingParams runs on the IO
 * dispatcher and sets a mobile flag. It then adds the order fields: the analytics client and
 * session ids, plus the order id and the trolley-versus-order value difference, but only when the
 * trolley repository says the order is editable. Last come the customer fields: the advertising
 * and app set ids, MD5 hashes of the email and phone, and the user agent. The advertising id, app
 * set id, customer details and value difference lookups catch any Throwable, so a failure there
 * only leaves out their keys.
 */
package app.checkout.tracking

import android.content.Context
import app.account4.CustomerIdProvider
import app.account4.SessionIdProvider
import app.device.UserAgentBuilder
import app.dispatch.DispatcherProvider
import app.domain.customer.CustomerDetailsSource
import app.extensions2.awaitTask
import app.formatting.md5Hex
import app.orders5.OrdersRepository
import app.service.TrolleyRepository
import app.ui.parseAmount
import app.utils2.formatFloat
import app.utils2.nullIfEmpty
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.appset.AppSet
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class CheckoutTracker(
    private val context: Context,
    private val getCustomerId: CustomerIdProvider,
    private val getGaSessionId: SessionIdProvider,
    private val trolleyRepository: TrolleyRepository,
    private val ordersRepository: OrdersRepository,
    private val getCachedCustomerDetails: CustomerDetailsSource,
    private val dispatcherProvider: DispatcherProvider
) {

    /**
     * getAdvertisingIdInfo blocks the calling thread, and this is only reached through
     * getTrackingParams on the IO dispatcher. The id is returned only when the user has not
     * limited ad tracking.
     */
    private fun getAdvertisingId(): String? {
        return try {
            val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
            if (!info.isLimitAdTrackingEnabled) info.id else null
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Fetches the Google App Set Id.
     * Returns the AppSetId if available, or null otherwise.
     */
    private suspend fun getAppSetId(): String? {
        return try {
            val task = AppSet.getClient(context).appSetIdInfo
            val info = task.awaitTask()
            info.id
        } catch (e: Throwable) {
            null
        }
    }

    // Customer related tracking fields
    private suspend fun getCustomerTrackingParams(): Map<String, String> {
        val params = mutableMapOf<String, String>()

        // Google advertising id
        getAdvertisingId()?.let { params["google_play_id"] = it }

        // Google app set id
        getAppSetId()?.let { params["google_app_set_id"] = it }

        // Obtain user data
        val userDetails = try {
            // Only the first emission of the details flow is used. An empty flow makes first()
            // throw, and the catch treats that as having no details.
            getCachedCustomerDetails.getCustomerDetails().first()
        } catch (e: Throwable) {
            null
        }

        // The raw email and phone never go into the map, only their MD5 hex digests.
        userDetails?.email.nullIfEmpty()?.let {
            params["dtm_email_hash"] = md5Hex(it)
        }

        userDetails?.telephoneNumber.nullIfEmpty()?.let {
            params["dtm_mobile_hash"] = md5Hex(it)
        }

        // user agent
        params["dtm_user_agent"] = UserAgentBuilder.userAgent(context)

        return params
    }

    private suspend fun getOrderTracking(orderId: String): Map<String, String> {
        val params = mutableMapOf<String, String>()

        // ga_cid
        val cid =  getCustomerId.customerId
        // The template always sets ga_cid; a null id would be stored as the text "null".
        params["ga_cid"] = "$cid"

        // ga session id
        val sessionId = getGaSessionId.getSessionId()
        sessionId?.let { params["ga_session_id"] = it }

        // Order id
        val orderEditable = checkOrderSession(orderId)
        // For an order that is not editable, the order id and value difference are left out and
        // only the analytics ids come back.
        if (!orderEditable) return params
        params["ga_orderId"] = orderId

        // Check order value difference
        val orderValueDifference = getOrderValueDifference(orderId)
        orderValueDifference?.let { params["ga_valueDifference"] = it }

        return params
    }

    // Difference between the current trolley total and the order's estimated price, or null if unavailable
    private suspend fun getOrderValueDifference(orderId: String): String? {
        return try {
            // Any missing link in this chain fails a !! and throws, which the catch turns into
            // null. For example, a trolley total of 52.50 against an order priced at 48.00 gives a
            // delta of 4.50 before formatting. A smaller trolley gives a negative delta.
            val trolleyTotal =  trolleyRepository.getTrolleyTotals()!!.totalEstimatedCost!!.amount!!
            val orderSummary =  ordersRepository.fetchOrderSummary(orderId)!!
            val previousOrderTotal = parseAmount(orderSummary.orderEstimatedPriceToPay!!)
            val delta = trolleyTotal - previousOrderTotal
            delta.formatFloat()
        } catch (e: Throwable) {
            null
        }
    }


    private suspend fun checkOrderSession(orderId: String): Boolean {
        return trolleyRepository.checkOrderEditable(orderId)
    }

    suspend fun getTrackingParams(orderId: String): Map<String, String> {
        // The IO dispatcher keeps the blocking advertising id lookup off the caller's thread.
        return withContext(dispatcherProvider.io()) {
            val params = mutableMapOf<String, String>()

            // Mobile app flag
            params["isMob"] = "Y"

            // Order related info
            params.putAll(getOrderTracking(orderId))

            // Customer related info
            params.putAll(getCustomerTrackingParams())

            params
        }
    }

}
