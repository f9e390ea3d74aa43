/*
 * Wraps a list of offer summaries and defaults to an empty list when none is given.
 */
package com.alrato.sdk.services.offersexperience.model

data class RemoteOffersSummary(
    val offers: List<RemoteOfferSummary> = emptyList()
)
