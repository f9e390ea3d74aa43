@file:JvmName("FavouriteInfoTransformerKt")

package com.alrato.sdk.services.favourite.model.transformers

import com.alrato.sdk.services.favourite.model.FavouritesInfo
import com.alrato.sdk.services.favourite.model.entities.FavouritesInfoEntity

//#extension mapper

/**
 * transforms [FavouritesInfo] to [FavouritesInfoEntity]
 */
internal fun FavouritesInfo.toFavouriteInfoEntity() = FavouritesInfoEntity(
    this.lineNumber,
    this.timesOrdered,
    this.lastPurchase
)
