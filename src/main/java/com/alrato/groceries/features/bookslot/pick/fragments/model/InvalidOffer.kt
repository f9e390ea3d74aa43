/*
 * Pairs a product line number with the reason its offer is invalid; both fields are parcelled.
 */
package com.alrato.groceries.features.bookslot.pick.fragments.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InvalidOffer(
    val productLineNumber: String,
    val reason: InvalidOfferReason
) : Parcelable
