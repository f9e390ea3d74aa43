/*
 * Converts search category filters into favourite categories by passing name, id and expected
 * results positionally.
 */
package app.favourites.mapping

import com.alrato.sdk.domain.core.favourites.FavouriteCategory
import com.alrato.sdk.services.search.client.model.response.CategoryFilter

internal fun CategoryFilter.toFavouriteCategory(): FavouriteCategory =
    FavouriteCategory(
        name,
        id,
        expectedResults,
    )

/**
 * Keeps the list's order and size.
 */
internal fun List<CategoryFilter>.toFavouriteCategories(): List<FavouriteCategory> =
    map(CategoryFilter::toFavouriteCategory)
