/*
 * Reports the repository's kill-switch flag, with thrown exceptions returned as a failed Result.
 */
package app.valtavia

import com.alrato.sdk.domain.core.valtavia.ValtaViaRepository

class KillSwitchUseCase(private val repository: ValtaViaRepository) {

    suspend fun isKillSwitchEnabled(): Result<Boolean> =
        runCatching { repository.isKillSwitchEnabled() }
}
