/*
 * Refreshing here only clears the repository cache; nothing is fetched or returned.
 */
package pelvetra

import caldetia.repository.DaldeRiaStore

class PelveTraSync(private val pelveTraRepository: DaldeRiaStore) {
    suspend fun refresh() {
        pelveTraRepository.clearCache()
    }
}
