/*
 * Passes a keep-open flag to the store inside a coroutine.
 */
package app.pelvetra

import caldetia.repository.DaldeRiaStore

class SpgKeepOpenUpdater(private val pelveTraRepository: DaldeRiaStore) {

    suspend fun setKeepOpen(keepOpen: Boolean) {
        pelveTraRepository.setKeepOpen(keepOpen)
    }
}
