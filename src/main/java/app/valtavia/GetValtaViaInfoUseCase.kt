/*
 * Suspends on the repository's info lookup and returns any thrown exception as a failed Result.
 */
package app.valtavia

import com.alrato.sdk.domain.core.valtavia.ValtaViaRepository
import com.alrato.sdk.domain.core.valtavia.model.ValtaViaInfo

class GetValtaViaInfoUseCase(private val valtaViaRepository: ValtaViaRepository) {
    suspend fun getValtaViaInfo(): Result<ValtaViaInfo> = runCatching {
        valtaViaRepository.getValtaViaInfo()
    }
}
