/*
 * Grid item for one booking date, formatting that date as an abbreviated weekday and day number
 * through a single UK-locale formatter shared by all instances.
 */
package com.alrato.groceries.features.bookslot.datamanager.model

import app.bookslot.ui.BookingSlot
import app.datetime.AppLocales
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.LocalDate

open class DateSlotItem(
    val date: LocalDate?,
    override val span: SlotSpan = SlotSpan.SingleSpan
) : BookingSlot {
    /**
     * A null date yields an empty string.
     */
    fun getFormattedDate(): String = date?.format(dateFormat) ?: ""

    companion object DateSlotItemCompanion {
        private val dateFormat = DateTimeFormatter.ofPattern("EEE d", AppLocales.ukLocale)
    }
}
