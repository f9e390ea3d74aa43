/*
 * Cached home content carousel: an optional title over its categories.
 */
package com.alrato.database.feature.homecontent

import androidx.annotation.Keep

@Keep
class CachedCategoriesCarousel(
    val title: String?,
    val categories: List<CachedContentCategory>
)
