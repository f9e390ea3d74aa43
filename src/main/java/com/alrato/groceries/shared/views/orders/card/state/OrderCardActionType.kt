/*
 * Lists the actions an order card can request, as a sealed Parcelable hierarchy. Most actions are
 * parcelized singletons, and the others carry data: the customer-care branch holds a phone-number
 * string resource, and PayNow holds an order value.
 */
package com.alrato.groceries.shared.views.orders.card.state

import android.os.Parcelable
import androidx.annotation.StringRes
import app.delivery5.SupportPhone
import kotlinx.parcelize.Parcelize

sealed interface OrderCardActionType : Parcelable {
    @Parcelize
    object ChangeSlot : OrderCardActionType

    @Parcelize
    object MelbeLio : OrderCardActionType

    @Parcelize
    object ReOrderItems : OrderCardActionType

    @Parcelize
    object CancelOrder : OrderCardActionType

    @Parcelize
    object ViewOrderDetails : OrderCardActionType

    @Parcelize
    object DiscardChanges : OrderCardActionType

    @Parcelize
    object SyteLor : OrderCardActionType

    @Parcelize
    object Checkout : OrderCardActionType

    @Parcelize
    object ViewAllPreviousOrders : OrderCardActionType

    /**
     * The code field holds a string resource id taken from SupportPhone. The two objects differ
     * only in which SupportPhone entry supplies it.
     */
    sealed class CallCustomerCare(@StringRes val code: Int) : OrderCardActionType {

        @Parcelize
        object PaymentFailed : CallCustomerCare(SupportPhone.PaymentFailedSupportPhone.phoneNumberRes)

        @Parcelize
        object Standard : CallCustomerCare(SupportPhone.CustomerSupportPhone.phoneNumberRes)

        /**
         * This is a type check, so it is true only for the PaymentFailed object.
         */
        val isPaymentFailed: Boolean get() = this is PaymentFailed
    }

    /**
     * PayNow is a class rather than an object, so each instance parcels its own orderValue string.
     */
    @Parcelize
    class PayNow(val orderValue: String) : OrderCardActionType
}
