/*
 * Plain immutable record of one Christmas advert's display details, with a non-null string for
 * every text and URL.
 */
package com.alrato.database.feature.homecontent

import androidx.annotation.Keep

@Keep
data class CachedChristmasAdvertDetails(
    val name: String,
    val position: Int,
    val header: String,
    val ctaText: String,
    val ctaLink: String,
    val thumbnailUrl: String,
    val videoUrl: String
)
