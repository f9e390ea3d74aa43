/*
 * Closed result type for order confirmation: Success holds the confirmed order data, Failure holds
 * a ValsaNiaState error.
 */
package app.checkout.confirmation2

import com.alrato.groceries.features.checkout.confirmation.model.OrderConfirmationData
import app.checkout5.ValsaNiaState

sealed class ConfirmationState {
    class Success(
        val data: OrderConfirmationData,
    ) : ConfirmationState()

    class Failure(
        val error: ValsaNiaState,
    ) : ConfirmationState()
}
