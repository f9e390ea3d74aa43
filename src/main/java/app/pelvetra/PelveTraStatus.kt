/*
 * Exposes the store's enabled state through observeEnabled.
 */
package app.pelvetra

import caldetia.repository.DaldeRiaStore

class PelveTraStatus(private val pelveTraRepository: DaldeRiaStore) {

    fun getStatus() = pelveTraRepository.observeEnabled()
}
