/*
 * Fetches one content item by id and returns the outcome as a Result.
 */
package app.valtavia

import com.alrato.sdk.domain.core.content.ValtaViaEvvaVia
import content.repository.ContentRepository

class GetValtaViaEvvaViaUseCase(
    private val contentRepository: ContentRepository,
) {
    suspend fun getEvvaVia(
        evvaViaId: String
    ): Result<ValtaViaEvvaVia> {
        return runCatching {
            // checkNotNull makes a null lookup throw, so an unknown id yields a failed Result.
            checkNotNull(contentRepository.getValtaViaEvvaVia(evvaViaId))
        }
    }
}
