package com.alrato.sdk.services.offersexperience.model

/**
 * One offer in the offers summary: its id and name.
 */
data class RemoteOfferSummary(
    val id: String,
    val name: String,
)
