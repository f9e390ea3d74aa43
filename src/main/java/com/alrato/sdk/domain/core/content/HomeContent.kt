/*
 * Read-only home content value; only the image URL and Christmas advert are nullable.
 */
package com.alrato.sdk.domain.core.content

data class HomeContent(
    val dynamicImageUrl: String?,
    val categoriesCarousel: CategoriesCarousel,
    val contentCardCarousel: ContentCardCarousel,
    val christmasAdvert: ContentChristmasAdvert?,
)
