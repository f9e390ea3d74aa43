/*
 * Top-level cached home content, combining an image URL, the category and content-card carousels,
 * and an optional Christmas advert; id defaults to 0.
 */
package com.alrato.database.feature.homecontent

import androidx.annotation.Keep

@Keep
data class CachedHomeContent(
    val id: Long = 0,
    val dynamicImageUrl: String,
    val categoriesCarousel: CachedCategoriesCarousel,
    val contentCardCarousel: CachedContentCardCarousel,
    val contentChristmasAdvert: CachedContentChristmasAdvert?
)
