/*
 * Nullable review counts for each star level, one through five.
 */
package com.alrato.sdk.services.reviews.model

data class Stars(
    val oneStar: Int?,
    val twoStars: Int?,
    val threeStars: Int?,
    val fourStars: Int?,
    val fiveStars: Int?,
)
