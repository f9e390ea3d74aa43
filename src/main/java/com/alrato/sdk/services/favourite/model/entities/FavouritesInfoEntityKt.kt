@file:JvmName("FavouritesInfoEntityKt")

package com.alrato.sdk.services.favourite.model.entities

//#extension util

/**
 * Gets the corresponding [FavouritesInfoEntity] from the list of [FavouritesInfoEntity] mapping [FavouritesInfoEntity.lineNumber] with the argument
 */
internal inline fun List<FavouritesInfoEntity>.findByLineNumber(lineNumber: String): FavouritesInfoEntity? {
    // Returns the first match if line numbers repeat, and null for an empty list or no match.
    return this.firstOrNull { it.lineNumber == lineNumber }
}
