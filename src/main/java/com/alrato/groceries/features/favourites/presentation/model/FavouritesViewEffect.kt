package com.alrato.groceries.features.favourites.presentation.model

/**
 * One-off effects the favourites screen applies once, outside its screen state.
 */
sealed interface FavouritesViewEffect {
    /**
     * The result list goes back to its first item.
     */
    object ScrollToTop : FavouritesViewEffect
}
