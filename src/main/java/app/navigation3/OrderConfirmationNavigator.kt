/*
 * Starts ConfirmationActivity with the confirmation data, an email and a checkout type name. The
 * constructor is private, so instances come only from the two companion factories, and each
 * factory fixes the type: ORDER for createForOrder, PAYMENT for createForPayment.
 */
package app.navigation3

import android.content.Context
import android.content.Intent
import com.alrato.groceries.features.checkout.confirmation.ConfirmationActivity
import com.alrato.groceries.features.checkout.confirmation.model.OrderConfirmationData

class OrderConfirmationNavigator private constructor(
    private val context: Context,
    private val orderConfirmationData: OrderConfirmationData,
    private val email: String = "",
    private val confirmationType: CheckoutType,
) {
    fun open() {
        val intent = Intent(context, ConfirmationActivity::class.java).apply {
            putExtra("order_confirmation_data", orderConfirmationData)
            putExtra("email", email)
            // The enum's name is sent as a String, so renaming a CheckoutType constant changes the
            // value the receiver gets.
            putExtra("confirmation_type", confirmationType.name)
        }
        context.startActivity(intent)
    }

    companion object {
        fun createForOrder(
            context: Context,
            orderConfirmationData: OrderConfirmationData,
        ) = OrderConfirmationNavigator(
            context = context,
            orderConfirmationData = orderConfirmationData,
            confirmationType = CheckoutType.ORDER,
        )

        fun createForPayment(
            context: Context,
            email: String,
            orderConfirmationData: OrderConfirmationData,
        ) = OrderConfirmationNavigator(
            context = context,
            email = email,
            orderConfirmationData = orderConfirmationData,
            confirmationType = CheckoutType.PAYMENT,
        )
    }
}
