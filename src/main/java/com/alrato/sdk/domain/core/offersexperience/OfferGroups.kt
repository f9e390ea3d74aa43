/*
 * Holds one named group of products within an offer, with an integer threshold.
 */
package com.alrato.sdk.domain.core.offersexperience

import com.alrato.sdk.services.search.client.model.BatchProductDetail

public data class OfferGroups(
    val id: Int,
    val name: String,
    val products: List<BatchProductDetail>,
    val threshold: Int
)
