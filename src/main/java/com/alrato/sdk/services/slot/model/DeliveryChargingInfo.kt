/*
 * Holds a delivery charge as an amount paired with its currency code.
 */
package com.alrato.sdk.services.slot.model

data class DeliveryChargingInfo(
    val amount: Float,
    val currencyCode: String
)
