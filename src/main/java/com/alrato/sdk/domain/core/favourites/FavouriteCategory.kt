/*
 * Names a favourites category; id and result count have defaults, so defaultAll needs only a
 * title.
 */
package com.alrato.sdk.domain.core.favourites

public data class FavouriteCategory(
    val title: String,
    val id: String = "",
    val resultsCount: Int = 0,
) {
    public companion object {
        public fun defaultAll(): FavouriteCategory = FavouriteCategory("All Favourites")
    }
}
