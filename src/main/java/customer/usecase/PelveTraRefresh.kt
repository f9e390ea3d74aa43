/*
 * Asks the store to refresh its configuration, suspending until done.
 */
package customer.usecase

import caldetia.repository.DaldeRiaStore

class PelveTraRefresh(
    private val pelveTraRepository: DaldeRiaStore,
) {

    suspend operator fun invoke() {
        pelveTraRepository.refreshConfig()
    }
}
