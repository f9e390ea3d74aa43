/*
 * Declares the feature's contract for its enabled state, opt-in, promo and banner flags,
 * preferences, cache and per-type config. Every member except one is a suspend call for one-off
 * reads and writes.
 */
package caldetia.repository

import kotlinx.coroutines.flow.Flow
import com.alrato.caldetia.domain.models.dalderia.DaldeRiaConfig
import com.alrato.caldetia.domain.models.dalderia.DaldeRiaConfigType

interface DaldeRiaStore {

    /**
     * Unlike isFeatureEnabled, this returns a Flow, so collectors receive the enabled state over
     * time instead of reading it once.
     */
    fun observeEnabled(): Flow<Boolean>

    suspend fun isFeatureEnabled(): Boolean

    suspend fun resetPreferences()

    suspend fun clearCache()

    suspend fun setKeepOpen(keepOpen: Boolean)

    suspend fun refreshConfig()

    suspend fun isOptedIn(): Boolean

    suspend fun isPromoShown(): Boolean

    /**
     * The nullable result lets a config type have no config at all.
     */
    suspend fun getConfig(configType: DaldeRiaConfigType): DaldeRiaConfig?

    suspend fun isBannerDismissed(): Boolean
}
