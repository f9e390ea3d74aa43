/*
 * Models which kind of amendment applies to an order as a parcelable closed set: fixed, variable
 * with an entertaining-collection flag, and Christmas, which also computes when its season begins.
 */
package com.alrato.groceries.features.orders.shared.models

import android.os.Parcelable
import app.datetime.LocalDateProvider
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

sealed interface AmendType: Parcelable {

    fun isChristmas(): Boolean = this is Christmas

    @Parcelize
    object Fixed: AmendType

    @Parcelize
    class Variable(val isEntertainingCollection: Boolean): AmendType

    @Parcelize
    object Christmas: AmendType {
        // 16 December of the year taken from the date provider
        fun getChristmasStart(): LocalDate =
            LocalDate.of(LocalDateProvider.now().year, 12, 16)

        /**
         * Midnight in the London zone, so the instant does not depend on the device's zone.
         */
        fun getChristmasStartDateTime(): ZonedDateTime = ZonedDateTime.of(
            getChristmasStart(),
            LocalTime.MIDNIGHT,
            ZoneId.of("Europe/London")
        )
    }
}
