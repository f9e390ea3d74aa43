/*
 * Defines the ValtaVia data operations: refreshing the status, fetching info and pricing tiers,
 * observing the status as a stream that may emit null, and reading the kill switch.
 */
package com.alrato.sdk.domain.core.valtavia

import com.alrato.sdk.domain.core.valtavia.model.ValtaViaInfo
import com.alrato.sdk.domain.core.valtavia.model.ValtaViaPricingTier
import com.alrato.sdk.domain.core.valtavia.model.ValtaViaStatus
import kotlinx.coroutines.flow.Flow

interface ValtaViaRepository {

    suspend fun refreshStatus()

    suspend fun getValtaViaInfo(): ValtaViaInfo
    suspend fun getPricingTiers(): List<ValtaViaPricingTier>
    fun getStatusStream(): Flow<ValtaViaStatus?>

    suspend fun isKillSwitchEnabled(): Boolean
}
