/*
 * Pairs an advert's details with a carousel of small content cards that may be null.
 */
package com.alrato.database.feature.homecontent

import androidx.annotation.Keep

@Keep
data class CachedContentChristmasAdvert(
    val advertDetails: CachedChristmasAdvertDetails,
    val smallContentCardsCarousel: CachedSmallContentCardCarousel?
)
