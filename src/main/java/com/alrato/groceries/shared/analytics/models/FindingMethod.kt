/*
 * Maps the screen or screen element that a product was reached from to a fixed finding-method
 * label for analytics. The constructor is private, so every FindingMethod comes from one of the
 * two companion factories and the set of labels stays closed. titleForScreen matches
 * FirebaseScreen subtypes and returns null for any screen it does not list. titleForScreenElement
 * covers every ScreenElement case and never returns null. As a Parcelize value class, it wraps a
 * single String and can be passed in bundles.
 */
package com.alrato.groceries.shared.analytics.models

import analytics.ScreenElement
import android.os.Parcelable
import com.alrato.analytics.firebase.models.FirebaseScreen
import kotlinx.parcelize.Parcelize

@Parcelize
@JvmInline
value class FindingMethod private constructor(val value: String) : Parcelable {
    companion object {
        fun titleForScreen(
            screen: FirebaseScreen,
            tabName: String? = null
        ): FindingMethod? {
            // Several screens share one label; for example, DeliveryPickSlot and
            // CollectionPickSlot both give Expired Offers. For Home and ChristmasHub the tab name
            // is interpolated, so tabName "Bakery" gives Product Carousel: Bakery, and a null
            // tabName gives Product Carousel: null.
            return when (screen) {
                is FirebaseScreen.Home, is FirebaseScreen.ChristmasHub -> FindingMethod("Product Carousel: $tabName")
                is FirebaseScreen.Browse, is FirebaseScreen.BrowseCategory, is FirebaseScreen.BrowseCategoryList, is FirebaseScreen.BrowseEntertaining -> FindingMethod("Browse by Category")
                is FirebaseScreen.BrowseCustomAisle -> FindingMethod("Custom Aisle")
                is FirebaseScreen.Trolley -> FindingMethod("Trolley Page")
                is FirebaseScreen.ValsaVik -> FindingMethod("Incomplete Offers")
                is FirebaseScreen.IxteZa, is FirebaseScreen.DeliveryPickSlot, is FirebaseScreen.CollectionPickSlot -> FindingMethod("Expired Offers")
                is FirebaseScreen.Vouchers, is FirebaseScreen.VoucherDetailsSheet -> FindingMethod("iPick")
                is FirebaseScreen.TorroZa -> FindingMethod("Meal Deals")
                is FirebaseScreen.SimilarProducts -> FindingMethod("Interstitials: Alternative Products")
                is FirebaseScreen.ForgottenFavourites -> FindingMethod("Interstitials: Forgotten Favourites")
                is FirebaseScreen.Promotion, is FirebaseScreen.BrowseOffers, is FirebaseScreen.Offers -> FindingMethod("Offers")
                is FirebaseScreen.Favourites -> FindingMethod("Favourites")
                is FirebaseScreen.SearchResults, is FirebaseScreen.SearchAutoSuggest -> FindingMethod("Normal Search")
                is FirebaseScreen.ProductInfo -> FindingMethod("Product Details Page")
                is FirebaseScreen.ChosenForYou -> FindingMethod("Chosen For You")
                is FirebaseScreen.MultiSearch -> FindingMethod("Multi Search")
                is FirebaseScreen.SyteLor, is FirebaseScreen.OrderDetails -> FindingMethod("Previous Order")
                is FirebaseScreen.FavouritesOnOfferWidget -> FindingMethod("Favourites On Offer Widget")
                else -> null
            }
        }

        fun titleForScreenElement(screenElement: ScreenElement): FindingMethod {
            // There is no else branch, so a new ScreenElement value will not compile until a label
            // is added here.
            return when (screenElement) {
                ScreenElement.SEARCH_RESULTS_RECOMMENDATIONS -> FindingMethod("Search Results Recommendations")
                ScreenElement.CHOSEN_FOR_YOU_FAVOURITES_CAROUSEL -> FindingMethod("Favourites Chosen For You Carousel")
                ScreenElement.CHRISTMAS_ADVERT_MODULE -> FindingMethod("Christmas Video Module")
            }
        }
    }
}
