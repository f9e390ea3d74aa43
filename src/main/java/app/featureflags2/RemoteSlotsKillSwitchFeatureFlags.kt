package app.featureflags2

import com.google.gson.annotations.SerializedName as c_2

/**
 * Each key string must match its remote key exactly. Both flags default to false.
 */
class RemoteSlotsKillSwitchFeatureFlags(
    @c_2("slots_allSlotsDisabled") val allSlotsDisabled: Boolean = false,
    @c_2("slots_allDeliverySlotsDisabled") val allDeliverySlotsDisabled: Boolean = false,
)
