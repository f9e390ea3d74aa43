package com.alrato.sdk.domain.core.offersexperience

/**
 * One entry of the offers list: the offer's id and the title shown for it.
 */
public data class OfferSummary(
    val id: String,
    val title: String,
)
