/*
 * Derives the bookable window and the calendar-picker range for slot dates from a first date and a
 * day count, and tests dates against them.
 */
package com.alrato.sdk.services.slot.model

import app.datetime.LocalDateProvider
import org.threeten.bp.LocalDate

data class AvailableSlotDatesInfo(
    val firstBookableDate: LocalDate,
    val daysAfterFirstDate: Long,
    val seasonBreaks: List<SeasonBreak>,
    val hasRestrictionsToFirstDateOnwards: Boolean,
    val hasRestrictionsUpToLastDate: Boolean
) {
    /**
     * The end date is inclusive: day 1 plus 6 days gives day 7.
     */
    val lastBookableDate: LocalDate = firstBookableDate.plusDays(daysAfterFirstDate)

    val firstCalendarPickerDate: LocalDate =
        if (hasRestrictionsToFirstDateOnwards) LocalDateProvider.today() else firstBookableDate

    // 93 days: the maximum size of the slot grid
    val lastCalendarPickerDate: LocalDate =
        if (hasRestrictionsUpToLastDate) firstCalendarPickerDate.plusDays(93L) else lastBookableDate

    fun isDateOutOfRestrictionLimits(date: LocalDate): Boolean {
        // && binds tighter than ||, so each restriction flag gates only its own bound.
        return hasRestrictionsToFirstDateOnwards && date.isBefore(firstBookableDate) || hasRestrictionsUpToLastDate && date.isAfter(lastBookableDate)
    }

    fun contains(date: LocalDate): Boolean {
        return date <= lastBookableDate && date >= firstBookableDate
    }
}
