/*
 * Parcelable route values for the book-slot flow; only LandingScreen carries data, a category id,
 * while every other route is an argument-free singleton object.
 */
package com.alrato.groceries.features.bookslot.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

interface BookSlotNavRoute : Parcelable {

    @Parcelize
    data class LandingScreen(
        val categoryId: String
    ) : BookSlotNavRoute

    @Parcelize
    object Browse : BookSlotNavRoute

    @Parcelize
    object Checkout : BookSlotNavRoute

    @Parcelize
    object Christmas: BookSlotNavRoute

    @Parcelize
    object ChristmasEntertaining: BookSlotNavRoute

    @Parcelize
    object Easter: BookSlotNavRoute

    @Parcelize
    object EasterEntertaining: BookSlotNavRoute
}
