package com.alrato.sdk.services.slot.model

import app.datetime.LocalDateProvider
import org.threeten.bp.LocalDate as f_2

data class AvailableSlotDatesInfo(
    val firstBookableDate: f_2,
    val daysAfterFirstDate: Long,
    val seasonBreaks: List<SeasonBreak>,
    val hasRestrictionsToFirstDateOnwards: Boolean,
    val hasRestrictionsUpToLastDate: Boolean
) {
    val lastBookableDate: f_2 = firstBookableDate.plusDays(daysAfterFirstDate)

    /**
     * With the restriction on, the picker starts from today rather than the first bookable date.
     */
    val firstCalendarPickerDate: f_2 =
        if (hasRestrictionsToFirstDateOnwards) LocalDateProvider.today() else firstBookableDate

    // 93 days: the maximum size of the slot grid
    val lastCalendarPickerDate: f_2 =
        if (hasRestrictionsUpToLastDate) firstCalendarPickerDate.plusDays(93L) else lastBookableDate

    fun isDateOutOfRestrictionLimits(date: f_2): Boolean {
        return hasRestrictionsToFirstDateOnwards && date.isBefore(firstBookableDate) || hasRestrictionsUpToLastDate && date.isAfter(lastBookableDate)
    }

    /**
     * Both ends are inclusive, so the first and last bookable dates count.
     */
    fun contains(date: f_2): Boolean {
        return date <= lastBookableDate && date >= firstBookableDate
    }
}
