/*
 * When an order amendment is submitted, builds one set of purchase parameters from the previous
 * order and the amended trolley and sends it to two purchase trackers, then logs a separate
 * transaction event. The order of calls is fixed: both trackers get the parameters first, then the
 * cached customer lookup suspends, and only then is the transaction event logged. A null
 * previousOrder throws before anything is tracked.
 */
package app.checkout.amend

import app.analytics.ecommerce.ValsaNiaEvent
import app.analytics.ecommerce.PurchaseProduct
import app.checkout.analytics.AnalyticsEventLogger
import app.checkout.analytics.CheckoutEvent
import app.checkout.analytics.CheckoutProduct
import app.checkout.analytics.EcommerceEvent
import app.checkout.analytics.EcommercePurchaseEvent
import app.checkout.analytics.PurchaseEvent
import app.checkout4.CheckoutLabel
import app.checkout4.CheckoutMode
import app.datetime.LocalDateTimeProvider
import app.domain.customer.CustomerDetailsSource
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.database.feature.trolley.model.CachedTrolley
import com.alrato.sdk.services.orders.model.OrderDetails
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull

public class ValsaNiaPurchaseTracker(
    private val purchaseEventTracker: PurchaseEvent,
    private val ecommercePurchaseEventTracker: EcommercePurchaseEvent,
    private val valsaNiaAlratoDigitalEventTracker: AnalyticsEventLogger,
    private val getCachedCustomerDetails: CustomerDetailsSource
) : MelbeLioProcessor() {

    override suspend fun submitAmendment(
        firebaseScreen: FirebaseScreen,
        previousOrder: OrderDetails?,
        updatedTrolley: CachedTrolley,
        items: List<CheckoutProduct>,
        totalsDelta: Float,
        isValsaNia: Boolean,
    ) {
        // checkNotNull throws IllegalStateException on a null previousOrder before either tracker
        // runs, and smart-casts previousOrder for every later use. The currency falls back to an
        // empty string when the trolley totals, estimated cost or currency code is null, and each
        // checkout item reports quantityDelta as its quantity.
        val purchaseParams = EcommerceEvent.PurchaseParams(
            screen = firebaseScreen,
            eventContext = checkNotNull(previousOrder).slot.branchId.toString(),
            orderId = previousOrder.orderId,
            orderTotal = totalsDelta,
            orderCurrency = updatedTrolley.trolleyTotals?.totalEstimatedCost?.currencyCode?.name
                ?: "",
            checkoutMode = CheckoutMode.valsaNiaAmend,
            checkoutType = previousOrder.slot.type.name,
            paymentType = CheckoutLabel.valsaNiaLabel,
            paymentMethod = updatedTrolley.trolleyTotals?.totalEstimatedCost?.currencyCode?.name
                ?: "", // <- amended trolley data
            items = items.map {
                CheckoutEvent.CheckoutItem(
                    id = it.id,
                    name = it.name,
                    price = it.price,
                    quantity = it.quantityDelta
                )
            }
        )

        // The same parameters object goes to both purchase trackers.
        purchaseEventTracker.track(
            purchaseParams
        )

        ecommercePurchaseEventTracker.track(
            purchaseParams
        )

        // Suspends until the first non-null customer details are emitted; if the flow completes
        // without one, the result is null and the customer id below becomes an empty string.
        val currentCustomerDetailsResult = getCachedCustomerDetails.getCustomerDetails().filterNotNull().firstOrNull()
        val currentCustomerId = currentCustomerDetailsResult?.id

        // Unwraps each value and keeps both the full quantity and the delta, where the checkout
        // items above carry only the delta.
        val productListPurchaseList = items.map {
            PurchaseProduct(
                id = it.id.value,
                name = it.name.value,
                price = it.price.value,
                quantity = it.quantity.value,
                quantityDelta = it.quantityDelta.value,
            )
        }

        // The timestamp is taken when the event is built, after the customer lookup has finished.
        val valsaNiaEvent = ValsaNiaEvent.createTransactionEvent(
            orderId = previousOrder.orderId,
            items = productListPurchaseList,
            customerId = currentCustomerId.orEmpty(),
            date = LocalDateTimeProvider.now()
        )
        valsaNiaAlratoDigitalEventTracker.logEvent(valsaNiaEvent)
    }
}
