/*
 * Holds the fields of one pricing tier from a response, and every property is nullable.
 */
package com.alrato.sdk.services.valtavia.model

data class RemoteValtaViaPricingTierResponse(
    val priceId: String?,
    val amount: Float?,
    val currencyCode: String?,
    val displayPrice: String?,
    val title: String?,
    val savings: String?,
    val description: String?,
    val evvaViaId: String?,
)
