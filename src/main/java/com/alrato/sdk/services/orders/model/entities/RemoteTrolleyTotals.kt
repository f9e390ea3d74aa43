package com.alrato.sdk.services.orders.model.entities

import com.google.gson.annotations.SerializedName as c_2

import com.alrato.sdk.services.search.client.model.response.RemotePrice

/**
 * Every field defaults to null, so a response missing any key still builds an instance; callers
 * must null-check each total. A null minimumSpendThresholdMet is distinct from false.
 */
data class RemoteTrolleyTotals(

    @c_2("collectionMinimumOrderValue")
    val collectionMinimumOrderValue: RemotePrice? = null,

    @c_2("deliveryMinimumOrderValue")
    val deliveryMinimumOrderValue: RemotePrice? = null,

    @c_2("minimumSpendThresholdMet")
    val minimumSpendThresholdMet: Boolean? = null,

    @c_2("savingsFromRalteZo")
    val savingsFromRalteZo: RemotePrice? = null,

    @c_2("savingsFromOffers")
    val savingsFromOffers: RemotePrice? = null,

    @c_2("totalDepositCharge")
    val totalDepositCharge: RemotePrice? = null,

    @c_2("totalEstimatedCost")
    val totalEstimatedCost: RemotePrice? = null,

    @c_2("itemTotalEstimatedCost")
    val itemTotalEstimatedCost: RemotePrice? = null,

    @c_2("deliveryCharge")
    val deliveryCharge: RemotePrice? = null,

    @c_2("trolleyItemCounts")
    val trolleyItemCounts: RemoteTrolleyItemCounts? = null

)
