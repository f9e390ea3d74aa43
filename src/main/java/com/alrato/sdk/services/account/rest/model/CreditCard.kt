package com.alrato.sdk.services.account.rest.model

import com.google.gson.annotations.SerializedName

/**
 * Card details for Gson, which binds each property to the JSON key in its SerializedName, here the
 * same as the property name.
 */
data class CreditCard(
    @SerializedName("number")
    val number: String,
    @SerializedName("type")
    val type: CreditCardType,
    @SerializedName("name")
    val name: String,
    @SerializedName("expiryDate")
    val expiryDate: String
)
