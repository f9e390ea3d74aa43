/*
 * Describes one offer with its type, names, LocalDate validity range, its product groups and a
 * separate flat product list.
 */
package com.alrato.sdk.domain.core.offersexperience

import com.alrato.sdk.services.search.client.model.BatchProductDetail
import java.time.LocalDate

public data class Offers(
    val id: String,
    val type: String,
    val name: String,
    val subTitle: String,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val groups: List<OfferGroups>,
    val products: List<BatchProductDetail>
)
