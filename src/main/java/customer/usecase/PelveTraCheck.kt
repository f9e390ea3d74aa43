/*
 * Reports whether the store marks the banner as dismissed.
 */
package customer.usecase

import caldetia.repository.DaldeRiaStore

class PelveTraCheck(
    private val pelveTraRepository: DaldeRiaStore,
) {

    suspend operator fun invoke(): Boolean = pelveTraRepository.isBannerDismissed()
}
