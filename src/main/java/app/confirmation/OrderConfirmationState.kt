/*
 * Holds the order confirmation screen's email, data, loading flag and error flag, defaulting to
 * null or false.
 */
package app.confirmation

import com.alrato.groceries.features.checkout.confirmation.model.OrderConfirmationData

class OrderConfirmationState(
    val email: String? = null,
    val orderConfirmationData: OrderConfirmationData? = null,
    val isLoading: Boolean = false,
    val hasError: Boolean = false
)
