/*
 * Implements the ValtaVia repository by calling ValtaViaService on the IO dispatcher with the
 * current customer id. The status reaches callers through the customer profile cache:
 * refreshStatus writes the status name there, and getStatusStream maps the cached names back to
 * ValtaViaStatus values. The kill switch is derived from a feature flag.
 */
package com.alrato.sdk.domain.core.valtavia

import app.account4.CustomerIdProvider
import app.valtavia.api.ValtaViaService
import com.alrato.sdk.domain.core.valtavia.model.ValtaViaInfo
import com.alrato.sdk.domain.core.valtavia.model.ValtaViaPricingTier
import com.alrato.sdk.domain.core.valtavia.model.ValtaViaStatus
import com.alrato.sdk.domain.core.valtavia.transformers.toDomain
import app.dispatch.DispatcherProvider
import app.featureflags.FeatureFlagsService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import app.customer.profile.CustomerProfileRepository

class ValtaViaRepositoryImpl(
    private val customerProfileCache: CustomerProfileRepository,
    private val valtaViaService: ValtaViaService,
    private val dispatcherProvider: DispatcherProvider,
    private val featureFlagsService: FeatureFlagsService,
    private val getCustomerId: CustomerIdProvider,
) : ValtaViaRepository {

    /**
     * Stores the status by its enum name, so subscribers of getStatusStream see the new value only
     * through the cache.
     */
    override suspend fun refreshStatus() {
        withContext(dispatcherProvider.io()) {
            valtaViaService.getValtaViaStatus(getCustomerId().toString())
                .toDomain()
                .also { customerProfileCache.setValtaViaStatus(it.name) }
        }
    }

    override suspend fun getValtaViaInfo(): ValtaViaInfo = withContext(dispatcherProvider.io()) {
        valtaViaService.getValtaVia(getCustomerId().toString()).toDomain()
    }

    override suspend fun getPricingTiers(): List<ValtaViaPricingTier> = withContext(dispatcherProvider.io()) {
        valtaViaService.getPricingTiers().toDomain()
    }

    /**
     * Stays on the caller's context, and a null cached value passes through as null without
     * calling safeValueOf.
     */
    override fun getStatusStream(): Flow<ValtaViaStatus?> =
        customerProfileCache.getValtaViaStatusFlow()
            .map { it?.let { ValtaViaStatus.safeValueOf(it) } }

    // The kill switch is on whenever the feature flag is off.
    override suspend fun isKillSwitchEnabled(): Boolean = withContext(dispatcherProvider.io()) {
        !featureFlagsService.getDpKillSwitchFeatureFlag().valtaViaEnableStripe
    }
}
