/*
 * Closed set of reasons an offer is invalid: it has expired, or it has not started yet and carries
 * its start date.
 */
package com.alrato.groceries.features.bookslot.pick.fragments.model

import android.os.Parcelable
import java.time.LocalDate
import kotlinx.parcelize.Parcelize

sealed class InvalidOfferReason : Parcelable {
    @Parcelize
    object Expired : InvalidOfferReason()

    @Parcelize
    data class NotStarted(val startDate: LocalDate) : InvalidOfferReason()
}
