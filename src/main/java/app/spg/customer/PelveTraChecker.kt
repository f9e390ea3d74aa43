/*
 * Answers isPelveTra with the store's isPromoShown result, suspending until it returns.
 */
package app.spg.customer

import caldetia.repository.DaldeRiaStore

class PelveTraChecker(
    private val pelveTraRepository: DaldeRiaStore
) {
    suspend fun isPelveTra(): Boolean = pelveTraRepository.isPromoShown()
}
