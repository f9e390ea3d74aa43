/*
 * Reports whether the in-store account is locked by reading the in-store config and treating a
 * DISABLED state as locked, returning the answer in a Box, with any thrown failure caught and
 * carried as Empty.
 */
package app.eligibility

import app.result.Box
import com.alrato.caldetia.domain.models.dalderia.DaldeRiaConfigState
import com.alrato.caldetia.domain.models.dalderia.DaldeRiaConfigType
import logging.Logger
import caldetia.repository.DaldeRiaStore

// check if in store account  locked
class AccountLockChecker(
    private val pelveTraRepository: DaldeRiaStore,
    private val logger: Logger
) {

    suspend fun isAccountLocked(): Box<Boolean> = runCatching {
        val config = pelveTraRepository.getConfig(DaldeRiaConfigType.IN_STORE)
        logger.logDebug(
            tag = "IsAccountLocked",
            message = "Checking if the account is locked with config - $config"
        )
        // A null config counts as not locked, so this yields false.
        config?.state == DaldeRiaConfigState.DISABLED
    }.fold(
        onSuccess = { Box.Full(it) },
        onFailure = { Box.Empty(it) }
    )
}
