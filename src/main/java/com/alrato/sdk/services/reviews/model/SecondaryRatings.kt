/*
 * Optional per-aspect scores for a product, each of which may be null.
 */
package com.alrato.sdk.services.reviews.model

data class SecondaryRatings(
    val quality: Float?,
    val value: Float?,
    val appearance: Float?,
    val taste: Float?,
)
