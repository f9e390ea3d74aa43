/*
 * Gson maps valtaVia_enableStripe onto one Boolean, false when the key is absent.
 */
package app.featureflags2

import com.google.gson.annotations.SerializedName

data class RemoteDpKillSwitchFeatureFlag(
    @SerializedName("valtaVia_enableStripe") val valtaViaEnableStripe: Boolean = false
)
