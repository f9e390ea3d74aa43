/*
 * Exposes the repository's status stream with null emissions removed, so collectors only receive
 * non-null ValtaViaStatus values.
 */
package app.valtavia

import com.alrato.sdk.domain.core.valtavia.ValtaViaRepository
import com.alrato.sdk.domain.core.valtavia.model.ValtaViaStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

public class ValtaViaStatusUseCase(private val repository: ValtaViaRepository) {

    public fun getStatusStream(): Flow<ValtaViaStatus> = repository.getStatusStream().filterNotNull()

}
