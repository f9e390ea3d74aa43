/*
 * Bundles a carousel's integer id, optional title and ordered list of small cards.
 */
package com.alrato.database.feature.homecontent

import androidx.annotation.Keep

@Keep
data class CachedSmallContentCardCarousel(
    val id: Int,
    val title: String?,
    val cards: List<CachedSmallContentCard>,
)
