package com.alrato.groceries.features.orders.shared.models

import android.os.Parcelable
import app.datetime.LocalDateProvider
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDate as e_2
import org.threeten.bp.LocalTime as g_2
import org.threeten.bp.ZoneId as p_2
import org.threeten.bp.ZonedDateTime as s_2

sealed interface AmendType: Parcelable {

    /**
     * True only for the Christmas object; Fixed and Variable both return false.
     */
    fun isChristmas(): Boolean = this is Christmas

    @Parcelize
    object Fixed: AmendType

    @Parcelize
    class Variable(val isEntertainingCollection: Boolean): AmendType

    @Parcelize
    object Christmas: AmendType {
        // 16 December of the year taken from the date provider
        fun getChristmasStart(): e_2 =
            e_2.of(LocalDateProvider.now().year, 12, 16)

        /**
         * Uses the fixed zone id Europe/London, not the device zone.
         */
        fun getChristmasStartDateTime(): s_2 = s_2.of(
            getChristmasStart(),
            g_2.MIDNIGHT,
            p_2.of("Europe/London")
        )
    }
}
