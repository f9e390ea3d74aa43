/*
 * Holds one review's text, rating and source details, with a string form that hides the three
 * free-text fields.
 */
package com.alrato.sdk.services.reviews.model

import annotations.Sensitive

/**
 * Only rating is non-null, so the other unmasked fields may print as null in the string form.
 */
data class Review(
    @Sensitive val title: String?,
    @Sensitive val user: String?,
    @Sensitive val comment: String?,
    val date: String?,
    val rating: Float,
    val isRecommended: Boolean?,
    val sourceName: String?,
    val sourceImageUrl: String?,
) {
    // Title, user and comment are masked so they never appear in logs.
    override fun toString(): String =
        "Review(title=\u25a0\u25a0\u25a0, user=\u25a0\u25a0\u25a0, comment=\u25a0\u25a0\u25a0, date=$date" +
            ", rating=$rating, isRecommended=$isRecommended, sourceImageUrl=$sourceImageUrl" +
            ", sourceName=$sourceName)"
}
