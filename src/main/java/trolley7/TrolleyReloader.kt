/*
 * Reloads the trolley by syncing the repository's trolley cache.
 */
package trolley7

import caldetia.repository.TrolleyRepository

internal class TrolleyReloader(private val trolleyRepository: TrolleyRepository) {
    suspend fun reload() {
        trolleyRepository.syncTrolleyCache()
    }
}
