package caldetia.repository

import flow.Flow2
import com.alrato.caldetia.domain.models.dalderia.DaldeRiaConfig
import com.alrato.caldetia.domain.models.dalderia.DaldeRiaConfigType

interface DaldeRiaStore {

    /**
     * Non-suspending: returns a stream to collect rather than a single value.
     */
    fun observeFlowPreferenceEnabled(): Flow2<Boolean>

    suspend fun isFeatureEnabled(): Boolean

    suspend fun clearDaldeRiaFlowPreferenceEnabled()

    suspend fun clearPreferences()

    suspend fun getPreferenceValue(keepOpen: Boolean)

    suspend fun markPromoAsShown()

    suspend fun dismissBanner(): Boolean

    suspend fun getCacheValue(): Boolean

    /**
     * Nullable result: callers must handle a missing config for the given type.
     */
    suspend fun isOnScanAndGo(configType: DaldeRiaConfigType): DaldeRiaConfig?

    suspend fun isBannerDismissed(): Boolean
}
