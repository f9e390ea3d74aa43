/*
 * Holds one subscription record as plain values. Dates, fees, length and the refundable flag stay
 * as unparsed strings, price is a Double, and only the display text and the unapplied orders may
 * be null.
 */
package com.alrato.sdk.services.valtavia.model

data class RemoteValtaViaResponse(
    val customerId: String,
    val stripeCustomerId: String,
    val valtaViaId: String,
    val created: String,
    val nextRenewal: String,
    val previousRenewal: String,
    val autoRenew: Boolean,
    val price: Double,
    val passType: String,
    val status: String,
    val refundable: String,
    val subscriptionLength: String,
    val subscriptionFee: String,
    val refundableDisplayText: String?,
    val unappliedOrders: RemoteValtaViaUnappliedOrdersResponse?,
)
