/*
 * Gson maps two Boolean keys; both have defaults, so a missing key reads as false.
 */
package app.featureflags2

import com.google.gson.annotations.SerializedName

class RemoteSlotsKillSwitchFeatureFlags(
    @SerializedName("slots_allSlotsDisabled") val allSlotsDisabled: Boolean = false,
    @SerializedName("slots_allDeliverySlotsDisabled") val allDeliverySlotsDisabled: Boolean = false,
)
