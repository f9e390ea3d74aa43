package app.featureflags2

import com.google.gson.annotations.SerializedName as c_2

/**
 * The key string must match the remote key exactly. The default false leaves Stripe off.
 */
data class RemoteDpKillSwitchFeatureFlag(
    @c_2("valtaVia_enableStripe") val valtaViaEnableStripe: Boolean = false
)
