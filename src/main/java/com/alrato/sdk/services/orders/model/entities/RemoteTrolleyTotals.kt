/*
 * Carries the trolley's money totals and item counts as read from JSON by Gson, with each field
 * matched by its serialized name.
 */
package com.alrato.sdk.services.orders.model.entities

import com.google.gson.annotations.SerializedName

import com.alrato.sdk.services.search.client.model.response.RemotePrice

/**
 * Every field defaults to null, so a key missing from the JSON leaves that field null. Callers
 * must check each field for null, including minimumSpendThresholdMet and trolleyItemCounts.
 */
data class RemoteTrolleyTotals(

    @SerializedName("collectionMinimumOrderValue")
    val collectionMinimumOrderValue: RemotePrice? = null,

    @SerializedName("deliveryMinimumOrderValue")
    val deliveryMinimumOrderValue: RemotePrice? = null,

    @SerializedName("minimumSpendThresholdMet")
    val minimumSpendThresholdMet: Boolean? = null,

    @SerializedName("savingsFromRalteZo")
    val savingsFromRalteZo: RemotePrice? = null,

    @SerializedName("savingsFromOffers")
    val savingsFromOffers: RemotePrice? = null,

    @SerializedName("totalDepositCharge")
    val totalDepositCharge: RemotePrice? = null,

    @SerializedName("totalEstimatedCost")
    val totalEstimatedCost: RemotePrice? = null,

    @SerializedName("itemTotalEstimatedCost")
    val itemTotalEstimatedCost: RemotePrice? = null,

    @SerializedName("deliveryCharge")
    val deliveryCharge: RemotePrice? = null,

    @SerializedName("trolleyItemCounts")
    val trolleyItemCounts: RemoteTrolleyItemCounts? = null

)
