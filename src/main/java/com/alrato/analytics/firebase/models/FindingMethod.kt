/*
 * Turns where a product was found in the app into a fixed text label, held in a parcelable inline
 * value class so it can pass between Android components. The constructor is private, so labels
 * come only from the companion. fromScreen maps a FirebaseScreen, sometimes refined by a tab name
 * or source page. fromScreenElement maps a ModuleType, and create wraps text the caller already
 * holds. Screens with no mapping give null instead of a label.
 */
package com.alrato.analytics.firebase.models

import android.os.Parcelable
import kotlin.jvm.JvmInline
import kotlinx.parcelize.Parcelize
import app.search.ModuleType

/**
 * Parcelize generates the Parcel code for the single value field, so instances can go into a
 * Bundle or Intent.
 */
@Parcelize
@JvmInline
value class FindingMethod private constructor(val value: String) : Parcelable {

    companion object {
        /**
         * The screen is matched by runtime type, and several screens share one label, such as all
         * four browse screens giving "Browse by Category". tabName is read only for Home and
         * LandingScreen, so a tabName of "Offers" gives "Product Carousel: Offers". sourcePage is
         * read only for the two recipe-ingredient screens: "search_category" gives "Recipe Search
         * - Category", and any value not listed, null included, gives "Recipe All Ingredients".
         */
        fun fromScreen(screen: FirebaseScreen, tabName: String? = null, sourcePage: String? = null): FindingMethod? =
            when (screen) {
                is FirebaseScreen.Home,
                is FirebaseScreen.LandingScreen -> FindingMethod("Product Carousel: $tabName")

                is FirebaseScreen.Browse,
                is FirebaseScreen.BrowseEntertaining,
                is FirebaseScreen.BrowseCategory,
                is FirebaseScreen.BrowseCategoryList -> FindingMethod("Browse by Category")

                is FirebaseScreen.BrowseCustomAisle -> FindingMethod("Custom Aisle")

                is FirebaseScreen.MultiSearch -> FindingMethod("Multi Search")
                is FirebaseScreen.ProductInfo -> FindingMethod("Product Details Page")

                is FirebaseScreen.ChosenForYou -> FindingMethod("Chosen For You")

                is FirebaseScreen.SearchAutoSuggest,
                is FirebaseScreen.SearchResults -> FindingMethod("Normal Search")

                is FirebaseScreen.FavouritesOnOfferWidget -> FindingMethod("Favourites On Offer Widget")
                is FirebaseScreen.Favourites -> FindingMethod("Favourites")
                is FirebaseScreen.Trolley -> FindingMethod("Trolley Page")
                is FirebaseScreen.Offers, is FirebaseScreen.BrowseOffers, is FirebaseScreen.Promotion -> FindingMethod("Offers")

                /*** Previous Order ***/
                is FirebaseScreen.OrderDetails, is FirebaseScreen.SyteLor -> FindingMethod("Previous Order")

                /*** Offers  ***/
                is FirebaseScreen.ValsaVik -> FindingMethod("Incomplete Offers")
                is FirebaseScreen.DeliveryPickSlot, is FirebaseScreen.CollectionPickSlot, is FirebaseScreen.IxteZa -> FindingMethod("Expired Offers")

                /*** Recipes hub ***/
                is FirebaseScreen.FenneLix -> FindingMethod("Recipes Hub")
                is FirebaseScreen.RecipeDetails -> FindingMethod("Recipe Details")
                is FirebaseScreen.RecipeIngredients,
                is FirebaseScreen.RecipeIngredientsConflicts,
                    -> FindingMethod(
                    when (sourcePage) {
                        "search_recipe_hub" -> "Recipe Search - Global"
                        "search_category" -> "Recipe Search - Category"
                        else -> "Recipe All Ingredients"
                    }
                )

                is FirebaseScreen.Vouchers, is FirebaseScreen.VoucherDetailsSheet -> FindingMethod("iPick")

                is FirebaseScreen.TorroZa -> FindingMethod("Meal Deals")

                is FirebaseScreen.SimilarProducts -> FindingMethod("Interstitials: Alternative Products")
                is FirebaseScreen.ForgottenFavourites -> FindingMethod("Interstitials: Forgotten Favourites")

                else -> null
            }

        /**
         * The when covers the enum with no else branch, so a new ModuleType constant will not
         * compile until it gets a label here, and the result is never null.
         */
        fun fromScreenElement(screenElement: ModuleType): FindingMethod = when (screenElement) {
            ModuleType.CHRISTMAS_ADVERT_MODULE -> FindingMethod("Christmas Video Module")
            ModuleType.CHOSEN_FOR_YOU_FAVOURITES_CAROUSEL -> FindingMethod("Favourites Chosen For You Carousel")
            ModuleType.SEARCH_RESULTS_RECOMMENDATIONS -> FindingMethod("Search Results Recommendations")
        }

        /**
         * Wraps a finding method label that callers already hold as text.
         */
        fun create(value: String): FindingMethod = FindingMethod(value)
    }
}
