package prompts

import app.orders5.OrdersRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * A higher level component that exposes a flow of booleans representing whether there is an
 * outstanding order warning or not.
 */
class OrderWarningFlow(
    private val repository: OrdersRepository,
) {
    /**
     * Emits true when any of the customer's orders has a warning.
     */
    fun observeHasOrderWarning(): Flow<Boolean> {
        // Re-emits on every order summaries update. An empty list gives false.
        return repository.observeOrderSummaries()
            .map { it.any { order -> order.hasWarning() } }
    }
}
