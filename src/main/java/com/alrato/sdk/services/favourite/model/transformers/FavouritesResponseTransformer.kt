/*
 * Builds a FavouriteResponse by pairing a ResponseDataSource with a list of FavouritesInfo,
 * passing both unchanged to its constructor.
 */
package com.alrato.sdk.services.favourite.model.transformers

import com.alrato.sdk.services.favourite.model.FavouriteResponse
import com.alrato.sdk.services.favourite.model.FavouritesInfo
import datasource.ResponseDataSource

internal object FavouritesResponseTransformer {
    fun transformFavouritesResponse(
        responseDataSource: ResponseDataSource,
        favouritesInfo: List<FavouritesInfo>
    ) = FavouriteResponse(
        responseDataSource,
        favouritesInfo
    )
}
