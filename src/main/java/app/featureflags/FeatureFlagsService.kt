/*
 * Declares the two suspending fetches for the dp kill-switch flag and the slots kill-switch flags.
 */
package app.featureflags

import app.featureflags2.RemoteDpKillSwitchFeatureFlag
import app.featureflags2.RemoteSlotsKillSwitchFeatureFlags

interface FeatureFlagsService {
    suspend fun getDpKillSwitchFeatureFlag(): RemoteDpKillSwitchFeatureFlag
    suspend fun getFeatureFlags(): RemoteSlotsKillSwitchFeatureFlags
}
