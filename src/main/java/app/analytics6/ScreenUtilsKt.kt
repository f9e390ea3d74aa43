/*
 * Treats browse-category, search-results, browse-offers and home screens as listing screens. Every
 * other FirebaseScreen is not one.
 */
package app.analytics6

import com.alrato.analytics.firebase.models.FirebaseScreen

internal fun FirebaseScreen.isListingScreen(): Boolean = this is FirebaseScreen.BrowseCategory ||
        this is FirebaseScreen.SearchResults ||
        this is FirebaseScreen.BrowseOffers ||
        this is FirebaseScreen.Home
