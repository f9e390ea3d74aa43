/*
 * Sends the analytics for an amended order at checkout. execute reads the customer order id and
 * the trolley totals, passes any amendment info on to the begin-checkout tracker, then records an
 * add-payment-info event and after it a confirm-checkout event. Both events carry the same order
 * id, item total text, total price and valsaNiaAmend checkout mode. Missing totals become empty
 * strings rather than stopping the events.
 */
package app.checkout.amend

import app.account4.CustomerOrderIdProvider
import app.checkout.analytics.AddPaymentInfoEvent
import app.checkout.analytics.ClickConfirmCheckoutEvent
import app.checkout4.CheckoutMode
import app.service.TrolleyRepository
import checkoutstate.MelbeLioInfo
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.database.feature.product.model.CachedPrice

/**
 * Keeps no state between calls, so each execute reads fresh totals from the repository.
 */
class CheckoutAmendInteractor(
    private val trolleyRepository: TrolleyRepository,
    private val getCustomerOrderId: CustomerOrderIdProvider,
    private val trackBeginCheckout: BeginCheckoutTracker,
    private val checkoutPaymentInfoEvent: AddPaymentInfoEvent,
    private val checkoutClickConfirmEvent: ClickConfirmCheckoutEvent,
) {
    /**
     * With null info nothing goes to the tracker, yet execute still sends both events afterwards;
     * true is always passed as the third argument.
     */
    private suspend fun amendIfOrderPresent(melbeLioInfo: MelbeLioInfo?, sourceScreen: FirebaseScreen) {
        if (melbeLioInfo != null) {
            trackBeginCheckout.melbeLio(melbeLioInfo, sourceScreen, true)
        }
    }

    private fun sendConfirmEvent(
        orderId: String,
        itemTotalEstimatedCost: String,
        totalEstimatedCost: CachedPrice?,
    ) {
        // Fields go in the same order as the payment-info event, so both events report the same
        // figures for one execute call.
        checkoutClickConfirmEvent.track(
            ClickConfirmCheckoutEvent.ClickConfirmCheckoutParams(
                orderId,
                itemTotalEstimatedCost,
                totalEstimatedCost?.amount.toString(),
                CheckoutMode.valsaNiaAmend,
                totalEstimatedCost?.currencyCode?.name ?: "",
            ),
        )
    }

    /**
     * @param itemTotalEstimatedCost the estimated cost of the trolley items
     * @param totalEstimatedCost the estimated total of the trolley
     */
    private fun sendPaymentInfoEvent(
        orderId: String,
        itemTotalEstimatedCost: String,
        totalEstimatedCost: CachedPrice?,
    ) {
        // Called before sendConfirmEvent in execute, so payment info is always recorded ahead of
        // the confirmation.
        checkoutPaymentInfoEvent.track(
            AddPaymentInfoEvent.AddPaymentInfoParams(
                orderId,
                itemTotalEstimatedCost,
                totalEstimatedCost?.amount.toString(),
                CheckoutMode.valsaNiaAmend,
                totalEstimatedCost?.currencyCode?.name ?: "",
            ),
        )
    }

    /**
     * newMelbeLioInfo may be null; the two events are sent either way.
     */
    suspend fun execute(newMelbeLioInfo: MelbeLioInfo?, sourceScreen: FirebaseScreen) {
        val melbeLioId = getCustomerOrderId.customerOrderId.toString()
        val trolleyTotals = trolleyRepository.getTrolleyTotals()
        val totalEstimatedCost = trolleyTotals?.totalEstimatedCost
        // Only the amount is kept as text, for example 12.5f becomes "12.5"; no totals, or no item
        // total, gives an empty string.
        val itemTotalEstimatedCost = trolleyTotals?.itemTotalEstimatedCost?.amount?.toString() ?: ""

        // The suspending tracker call finishes before either event is sent.
        amendIfOrderPresent(newMelbeLioInfo, sourceScreen)
        sendPaymentInfoEvent(melbeLioId, itemTotalEstimatedCost, totalEstimatedCost)
        sendConfirmEvent(melbeLioId, itemTotalEstimatedCost, totalEstimatedCost)
    }
}
