/*
 * Refreshes the trolley by clearing the checkout details held in TrolleyRepository.
 */
package trolley7

import caldetia.repository.TrolleyRepository

internal class TrolleyRefresher(private val trolleyRepository: TrolleyRepository) {
    suspend fun refresh() {
        trolleyRepository.clearCheckoutDetails()
    }
}
