/*
 * Exposes the trolley contents type by suspending on the repository's lookup, with no mapping.
 */
package app.trolley.service

import app.service.TrolleyRepository
import com.alrato.database.feature.trolley.model.CachedTrolleyContentsType

class TrolleyContentsSource(private val repository: TrolleyRepository) {
    suspend fun getContentsType(): CachedTrolleyContentsType = repository.getTrolleyContentsType()
}
