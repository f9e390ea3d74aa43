/*
 * Groups a title with an ordered list of content cards into one carousel.
 */
package com.alrato.database.feature.homecontent

import androidx.annotation.Keep

@Keep
class CachedContentCardCarousel(
    val title: String,
    val contentCards: List<CachedContentCard>
)
