/*
 * Maps each fixed experience to the string sent under the experience key. A caller picks one of
 * the objects and calls toMap to get a header map.
 */
package com.alrato.sdk.services.search.client.model.request

sealed class ProductRequestExperienceHeader(val content: String) {
    /**
     * Returns a one-entry map; for example, Trending gives experience mapped to
     * app-zero-search-results.
     */
    fun toMap() = mapOf(EXPERIENCE_HEADER_KEY to content)

    object MyFavouritesChosenForYou :
        ProductRequestExperienceHeader(content = "app-my-favourites-chosen-for-you")

    object FavouritesOnOffer : ProductRequestExperienceHeader(content = "app-favourites-on-offer")
    object ChosenForYou : ProductRequestExperienceHeader(content = "app-home-chosen-for-you")
    object Trending : ProductRequestExperienceHeader(content = "app-zero-search-results")
    object ForgottenFavourites :
        ProductRequestExperienceHeader(content = "forgotten-favourites")

    companion object {
        const val EXPERIENCE_HEADER_KEY = "experience"
    }
}
