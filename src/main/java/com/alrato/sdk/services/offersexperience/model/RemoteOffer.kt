/*
 * An offer's required text fields plus groups, discount, products and recommendations, which
 * default to empty lists or, for discount, to null.
 */
package com.alrato.sdk.services.offersexperience.model

import com.alrato.sdk.services.search.client.model.BatchProductDetail

data class RemoteOffer(
    val id: String,
    val type: String,
    val name: String,
    val description: String,
    val startDate: String,
    val endDate: String,
    val groups: List<RemoteOfferGroups>? = emptyList(),
    val discount: RemoteDiscount? = null,
    val products: List<BatchProductDetail> = emptyList(),
    val recommendations: List<BatchProductDetail>? = emptyList()
)
