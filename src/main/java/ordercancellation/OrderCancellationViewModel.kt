package ordercancellation

/**
 * A view model whose screen lets the customer cancel an order. The call suspends until the order
 * is cancelled and throws when it fails.
 */
interface OrderCancellationViewModel {
    suspend fun onCancelOrder(orderId: String)
}
